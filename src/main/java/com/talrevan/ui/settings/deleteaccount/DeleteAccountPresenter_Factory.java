/*
 * Builds DeleteAccountPresenter objects for Dagger from providers of UserManager, CacheManager and
 * AnalyticsManager. Nothing is resolved until get, which asks each provider once, in that order,
 * and hands the values to newInstance. Since newInstance always calls new, every get returns a
 * separate presenter. create is a static equivalent of the constructor.
 */
package com.talrevan.ui.settings.deleteaccount;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountPresenter_Factory
    implements Factory<DeleteAccountPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DeleteAccountPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    // The user manager provider runs first and the analytics provider last, because arguments are
    // evaluated left to right.
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static DeleteAccountPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DeleteAccountPresenter_Factory(userManagerProvider, cacheManagerProvider, analyticsManagerProvider);
  }

  public static DeleteAccountPresenter newInstance(
      UserManager userManager, CacheManager cacheManager, AnalyticsManager analyticsManager) {
    return new DeleteAccountPresenter(userManager, cacheManager, analyticsManager);
  }
}
