/*
 * Dagger factory for UploadManager, which combines a Context, the API helper and service, an
 * AnalyticsManager, a PlatformManager and a TimeSpentHelper. Two of these are managers that other
 * factories in this package can build, so one get() call may trigger building those as well,
 * depending on which providers were wired in. The factory holds only the six providers and calls
 * each once per get().
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;
import com.talrevan.toolbox.TimeSpentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadManager_Factory implements Factory<UploadManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<TalrevanApiHelper> mTalrevanApiHelperProvider;

  private final Provider<TalrevanService> mTalrevanServiceProvider;

  /**
   * If AnalyticsManager_Factory and PlatformManager_Factory are passed here, each get() yields
   * fresh analytics and platform managers. Whatever providers are supplied decide whether those
   * instances are shared.
   */
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<TimeSpentHelper> timeSpentHelperProvider;

  public UploadManager_Factory(Provider<Context> mContextProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider,
      Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<TimeSpentHelper> timeSpentHelperProvider) {
    this.mContextProvider = mContextProvider;
    this.mTalrevanApiHelperProvider = mTalrevanApiHelperProvider;
    this.mTalrevanServiceProvider = mTalrevanServiceProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.timeSpentHelperProvider = timeSpentHelperProvider;
  }

  @Override
  public UploadManager get() {
    // Arguments are resolved left to right in constructor order. An exception from any provider,
    // including one that builds a nested manager, propagates out, and no UploadManager is
    // returned.
    return new UploadManager(mContextProvider.get(), mTalrevanApiHelperProvider.get(), mTalrevanServiceProvider.get(), mAnalyticsManagerProvider.get(), platformManagerProvider.get(), timeSpentHelperProvider.get());
  }

  public static UploadManager_Factory create(Provider<Context> mContextProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider,
      Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<TimeSpentHelper> timeSpentHelperProvider) {
    return new UploadManager_Factory(mContextProvider, mTalrevanApiHelperProvider, mTalrevanServiceProvider, mAnalyticsManagerProvider, platformManagerProvider, timeSpentHelperProvider);
  }
}
