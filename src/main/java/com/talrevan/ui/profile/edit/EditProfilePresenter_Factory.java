/*
 * Builds EditProfilePresenter objects for Dagger from providers of Context, UserManager and
 * AnalyticsManager. The providers are stored by the constructor or by create and resolved only in
 * get, once each per call. newInstance then builds a new presenter from the values.
 */
package com.talrevan.ui.profile.edit;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public EditProfilePresenter_Factory(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Providers run left to right: context, then user manager, then analytics.
    return newInstance(contextProvider.get(), userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static EditProfilePresenter_Factory create(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditProfilePresenter_Factory(contextProvider, userManagerProvider, analyticsManagerProvider);
  }

  /**
   * The constructor call lives only here; get reaches it through this method.
   */
  public static EditProfilePresenter newInstance(
      Context context, UserManager userManager, AnalyticsManager analyticsManager) {
    return new EditProfilePresenter(context, userManager, analyticsManager);
  }
}
