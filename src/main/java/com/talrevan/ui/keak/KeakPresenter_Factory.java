/*
 * Supplies KeakPresenter instances through Dagger's Factory interface by holding one Provider per
 * presenter dependency. The constructor and create only store the six providers, and nothing is
 * resolved until get runs. get pulls one value from each provider and hands them to newInstance.
 * newInstance always calls new, so each get yields a distinct presenter.
 */
package com.talrevan.ui.keak;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.PrizeMoneyManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeakPresenter_Factory implements Factory<KeakPresenter> {
  /**
   * Providers are stored instead of resolved values so that resolution waits until get runs. The
   * six fields follow the KeakPresenter constructor order.
   */
  private final Provider<KeaksManager> keaksManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<PrizeMoneyManager> prizeMoneyManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public KeakPresenter_Factory(Provider<KeaksManager> keaksManagerProvider, Provider<UserManager> userManagerProvider, Provider<Context> contextProvider, Provider<CacheManager> cacheManagerProvider, Provider<PrizeMoneyManager> prizeMoneyManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.keaksManagerProvider = keaksManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.prizeMoneyManagerProvider = prizeMoneyManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public KeakPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order:
    // keaks, user, context, cache, prize money, analytics.
    return newInstance(keaksManagerProvider.get(), userManagerProvider.get(), contextProvider.get(), cacheManagerProvider.get(), prizeMoneyManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order; each call returns a
   * new factory.
   */
  public static KeakPresenter_Factory create(Provider<KeaksManager> keaksManagerProvider, Provider<UserManager> userManagerProvider, Provider<Context> contextProvider, Provider<CacheManager> cacheManagerProvider, Provider<PrizeMoneyManager> prizeMoneyManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new KeakPresenter_Factory(keaksManagerProvider, userManagerProvider, contextProvider, cacheManagerProvider, prizeMoneyManagerProvider, analyticsManagerProvider);
  }

  /**
   * Lets a caller that already holds all six dependencies build a presenter without any providers.
   */
  public static KeakPresenter newInstance(
      KeaksManager keaksManager,
      UserManager userManager,
      Context context,
      CacheManager cacheManager,
      PrizeMoneyManager prizeMoneyManager,
      AnalyticsManager analyticsManager) {
    return new KeakPresenter(
        keaksManager, userManager, context, cacheManager, prizeMoneyManager, analyticsManager);
  }
}
