/*
 * Dagger factory that builds a FeedManager from a TalrevanService and a TalrevanApiHelper, each
 * taken from the provider given at construction. The providers are invoked only in get(), so
 * creating the factory resolves nothing.
 */
package com.talrevan.datamanagers;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedManager_Factory implements Factory<FeedManager> {
  /**
   * The two final providers are the factory's only state, so one factory can serve any number of
   * get() calls.
   */
  private final Provider<TalrevanService> mTalrevanServiceProvider;

  private final Provider<TalrevanApiHelper> mTalrevanApiHelperProvider;

  public FeedManager_Factory(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider) {
    this.mTalrevanServiceProvider = mTalrevanServiceProvider;
    this.mTalrevanApiHelperProvider = mTalrevanApiHelperProvider;
  }

  @Override
  public FeedManager get() {
    // Each call creates a new FeedManager. TalrevanService is requested before TalrevanApiHelper,
    // matching the constructor's parameter order.
    return new FeedManager(mTalrevanServiceProvider.get(), mTalrevanApiHelperProvider.get());
  }

  /**
   * This is a static equivalent of the constructor, taking the providers in the same
   * service-then-helper order.
   */
  public static FeedManager_Factory create(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider) {
    return new FeedManager_Factory(mTalrevanServiceProvider, mTalrevanApiHelperProvider);
  }
}
