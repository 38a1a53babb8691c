/*
 * Dagger factory that builds an AnalyticsManager from a Context and a TimeSpentHelper, pulling
 * each from its provider on every get() call. create is a static equivalent of the constructor.
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.toolbox.TimeSpentHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<TimeSpentHelper> timeSpentHelperProvider;

  public AnalyticsManager_Factory(Provider<Context> mContextProvider,
      Provider<TimeSpentHelper> timeSpentHelperProvider) {
    this.mContextProvider = mContextProvider;
    this.timeSpentHelperProvider = timeSpentHelperProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Every call constructs a new AnalyticsManager. Whether instances are shared depends only on
    // the providers passed in or on scoping applied outside this class.
    return new AnalyticsManager(mContextProvider.get(), timeSpentHelperProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> mContextProvider,
      Provider<TimeSpentHelper> timeSpentHelperProvider) {
    return new AnalyticsManager_Factory(mContextProvider, timeSpentHelperProvider);
  }
}
