/*
 * Supplies LiveStreamManager to Dagger using an API-helper provider and a service provider held in
 * final fields. Nothing is resolved until get() is called.
 */
package com.talrevan.datamanagers;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LiveStreamManager on every get(). TalrevanApiHelper is asked first and TalrevanService
 * second, following the constructor's order.
 */
public final class LiveStreamManager_Factory implements Factory<LiveStreamManager> {
  /**
   * This factory takes the helper first, while FeedManager_Factory and PlatformManager_Factory
   * take the service first. The two provider types differ, so a swapped argument fails to compile.
   */
  private final Provider<TalrevanApiHelper> talrevanApiHelperProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  public LiveStreamManager_Factory(Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider) {
    this.talrevanApiHelperProvider = talrevanApiHelperProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
  }

  @Override
  public LiveStreamManager get() {
    return new LiveStreamManager(talrevanApiHelperProvider.get(), talrevanServiceProvider.get());
  }

  public static LiveStreamManager_Factory create(Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider) {
    return new LiveStreamManager_Factory(talrevanApiHelperProvider, talrevanServiceProvider);
  }
}
