/*
 * Supplies MainPresenter instances through Dagger's Factory interface from twelve providers, one
 * for each MainPresenter constructor argument. Construction and create only capture the providers,
 * so no dependency is resolved before get. Each get resolves all twelve in one pass and forwards
 * them to newInstance. newInstance always constructs a new MainPresenter, so no presenter is
 * shared between calls. The parameter order is the same in the constructor, create, get and
 * newInstance, and any change to the MainPresenter constructor has to be mirrored in all four.
 */
package com.talrevan.ui.main;

import com.talrevan.datamanagers.SocialManager;
import com.talrevan.TalrevanApp;
import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.FeedManager;
import com.talrevan.datamanagers.FirebaseMessengerManager;
import com.talrevan.datamanagers.NotifManager;
import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Context and TalrevanApp are kept as separate providers, and MainPresenter receives both as
   * distinct arguments.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider;

  private final Provider<NotifManager> notifManagerProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<BeatsDataManager> beatsDataManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FeedManager> feedManagerProvider;

  private final Provider<SocialManager> socialManagerProvider;

  /**
   * Only stores the providers. None of the managers is requested here, so a provider that cannot
   * yet supply its value does not fail at this point.
   */
  public MainPresenter_Factory(Provider<Context> contextProvider, Provider<TalrevanApp> talrevanAppProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider, Provider<NotifManager> notifManagerProvider, Provider<PlatformManager> platformManagerProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<UserManager> userManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FeedManager> feedManagerProvider, Provider<SocialManager> socialManagerProvider) {
    this.contextProvider = contextProvider;
    this.talrevanAppProvider = talrevanAppProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.firebaseMessengerManagerProvider = firebaseMessengerManagerProvider;
    this.notifManagerProvider = notifManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.feedManagerProvider = feedManagerProvider;
    this.socialManagerProvider = socialManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Each provider is asked exactly once per call, left to right from context to social manager.
    // If any provider throws, the later providers are not asked and no presenter is returned.
    return newInstance(contextProvider.get(), talrevanAppProvider.get(), cacheManagerProvider.get(), analyticsManagerProvider.get(), firebaseMessengerManagerProvider.get(), notifManagerProvider.get(), platformManagerProvider.get(), beatsDataManagerProvider.get(), userManagerProvider.get(), authenticationManagerProvider.get(), feedManagerProvider.get(), socialManagerProvider.get());
  }

  /**
   * Static route to the same factory as the constructor, taking the providers in the identical
   * order; each call returns a new factory object.
   */
  public static MainPresenter_Factory create(Provider<Context> contextProvider, Provider<TalrevanApp> talrevanAppProvider, Provider<CacheManager> cacheManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider, Provider<NotifManager> notifManagerProvider, Provider<PlatformManager> platformManagerProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<UserManager> userManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FeedManager> feedManagerProvider, Provider<SocialManager> socialManagerProvider) {
    return new MainPresenter_Factory(contextProvider, talrevanAppProvider, cacheManagerProvider, analyticsManagerProvider, firebaseMessengerManagerProvider, notifManagerProvider, platformManagerProvider, beatsDataManagerProvider, userManagerProvider, authenticationManagerProvider, feedManagerProvider, socialManagerProvider);
  }

  /**
   * Builds a presenter from already resolved dependencies. get delegates here, so this is the
   * single place in this class where the MainPresenter constructor is called.
   */
  public static MainPresenter newInstance(
      Context context,
      TalrevanApp talrevanApp,
      CacheManager cacheManager,
      AnalyticsManager analyticsManager,
      FirebaseMessengerManager firebaseMessengerManager,
      NotifManager notifManager,
      PlatformManager platformManager,
      BeatsDataManager beatsDataManager,
      UserManager userManager,
      AuthenticationManager authenticationManager,
      FeedManager feedManager,
      SocialManager socialManager) {
    return new MainPresenter(context, talrevanApp, cacheManager, analyticsManager, firebaseMessengerManager, notifManager, platformManager, beatsDataManager, userManager, authenticationManager, feedManager, socialManager);
  }
}
