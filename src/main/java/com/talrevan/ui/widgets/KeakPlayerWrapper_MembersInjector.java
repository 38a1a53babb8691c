/*
 * Dagger members injector for KeakPlayerWrapper. It fills mTalrevanApp and mAnalyticsManager from
 * two providers, querying each once per injectMembers call. The two static setters do the actual
 * field writes and can also be called on their own.
 */
package com.talrevan.ui.widgets;

import com.talrevan.TalrevanApp;
import com.talrevan.datamanagers.AnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KeakPlayerWrapper_MembersInjector implements MembersInjector<KeakPlayerWrapper> {
  private final Provider<TalrevanApp> mTalrevanAppProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public KeakPlayerWrapper_MembersInjector(Provider<TalrevanApp> mTalrevanAppProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mTalrevanAppProvider = mTalrevanAppProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(KeakPlayerWrapper instance) {
    // mTalrevanApp is set before mAnalyticsManager, and each provider is asked once per call; if the
    // analytics provider throws, mTalrevanApp is already assigned.
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  /**
   * Lets one field be assigned without touching either provider. Null is stored as given, and the
   * field must not be private.
   */
  public static void injectMTalrevanApp(KeakPlayerWrapper instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }

  public static void injectMAnalyticsManager(KeakPlayerWrapper instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
