/*
 * Dagger factory for PlatformManager that takes a TalrevanService provider and a TalrevanApiHelper
 * provider and consults both on each get().
 */
package com.talrevan.datamanagers;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformManager_Factory implements Factory<PlatformManager> {
  private final Provider<TalrevanService> mTalrevanServiceProvider;

  private final Provider<TalrevanApiHelper> mTalrevanApiHelperProvider;

  public PlatformManager_Factory(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider) {
    this.mTalrevanServiceProvider = mTalrevanServiceProvider;
    this.mTalrevanApiHelperProvider = mTalrevanApiHelperProvider;
  }

  @Override
  public PlatformManager get() {
    // Each call builds a new PlatformManager. When this factory is passed as the PlatformManager
    // provider to UploadManager_Factory, each UploadManager gets its own instance.
    return new PlatformManager(mTalrevanServiceProvider.get(), mTalrevanApiHelperProvider.get());
  }

  /**
   * The parameters come in the order service, then helper, the same as the constructor.
   */
  public static PlatformManager_Factory create(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider) {
    return new PlatformManager_Factory(mTalrevanServiceProvider, mTalrevanApiHelperProvider);
  }
}
