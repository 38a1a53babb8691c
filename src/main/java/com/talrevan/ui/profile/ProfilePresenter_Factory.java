/*
 * Builds ProfilePresenter objects for Dagger from four providers: user manager, cache manager,
 * analytics manager and context. They are stored at construction and each is resolved once per get
 * call, in that order. The values then go to newInstance, which constructs a new presenter every
 * time. create is a static equivalent of the constructor.
 */
package com.talrevan.ui.profile;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  public ProfilePresenter_Factory(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Context is resolved last, matching its last position in the ProfilePresenter constructor.
    // Reordering these calls would change the order in which the providers run.
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get(), analyticsManagerProvider.get(), contextProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    return new ProfilePresenter_Factory(userManagerProvider, cacheManagerProvider, analyticsManagerProvider, contextProvider);
  }

  /**
   * Direct construction from resolved values, bypassing the providers.
   */
  public static ProfilePresenter newInstance(
      UserManager userManager,
      CacheManager cacheManager,
      AnalyticsManager analyticsManager,
      Context context) {
    return new ProfilePresenter(userManager, cacheManager, analyticsManager, context);
  }
}
