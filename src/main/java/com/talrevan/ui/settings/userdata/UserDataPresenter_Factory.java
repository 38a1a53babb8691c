/*
 * Builds UserDataPresenter objects for Dagger from providers of Context, UserManager and
 * AnalyticsManager. The providers are captured at construction and resolved only in get, once each
 * per call, context first. newInstance then constructs a new presenter from the values. create is
 * a static equivalent of the constructor.
 */
package com.talrevan.ui.settings.userdata;

import android.content.Context;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataPresenter_Factory
    implements Factory<UserDataPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserDataPresenter_Factory(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserDataPresenter get() {
    return newInstance(contextProvider.get(), userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static UserDataPresenter_Factory create(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserDataPresenter_Factory(contextProvider, userManagerProvider, analyticsManagerProvider);
  }

  /**
   * Constructs the presenter from resolved values without touching any provider; get delegates
   * here.
   */
  public static UserDataPresenter newInstance(
      Context context,
      UserManager userManager,
      AnalyticsManager analyticsManager) {
    return new UserDataPresenter(context, userManager, analyticsManager);
  }
}
