/*
 * Dagger factory for AuthenticationManager, which needs ten collaborators spanning networking,
 * several managers, a Context and the app object. The providers are stored when the factory is
 * built and queried only inside get(), so no dependency is resolved until an AuthenticationManager
 * is requested. Each get() resolves all ten and builds a fresh manager. create is a static wrapper
 * over the constructor and takes the parameters in the same order.
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.TalrevanApp;
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  /**
   * Only Providers are kept, never resolved instances, so building this factory does not require
   * any dependency to exist yet.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TalrevanApiHelper> talrevanApiHelperProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  private final Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  /**
   * The parameter order here must match the order used by create and by the AuthenticationManager
   * constructor call in get(), because each provider is passed straight through by position.
   */
  public AuthenticationManager_Factory(Provider<Context> contextProvider,
      Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider,
      Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalrevanApp> talrevanAppProvider) {
    this.contextProvider = contextProvider;
    this.talrevanApiHelperProvider = talrevanApiHelperProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
    this.talrevanAccessTokenInterceptorProvider = talrevanAccessTokenInterceptorProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.firebaseMessengerManagerProvider = firebaseMessengerManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.talrevanAppProvider = talrevanAppProvider;
  }

  @Override
  public AuthenticationManager get() {
    // The providers are called left to right in constructor-argument order. If any one of them
    // throws, the exception propagates out of get() and no AuthenticationManager is returned.
    return new AuthenticationManager(contextProvider.get(), talrevanApiHelperProvider.get(), talrevanServiceProvider.get(), talrevanAccessTokenInterceptorProvider.get(), userManagerProvider.get(), analyticsManagerProvider.get(), firebaseMessengerManagerProvider.get(), cacheManagerProvider.get(), sessionManagerProvider.get(), talrevanAppProvider.get());
  }

  public static AuthenticationManager_Factory create(Provider<Context> contextProvider,
      Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider,
      Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseMessengerManager> firebaseMessengerManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalrevanApp> talrevanAppProvider) {
    // create does no caching, so each call yields a separate factory instance.
    return new AuthenticationManager_Factory(contextProvider, talrevanApiHelperProvider, talrevanServiceProvider, talrevanAccessTokenInterceptorProvider, userManagerProvider, analyticsManagerProvider, firebaseMessengerManagerProvider, cacheManagerProvider, sessionManagerProvider, talrevanAppProvider);
  }
}
