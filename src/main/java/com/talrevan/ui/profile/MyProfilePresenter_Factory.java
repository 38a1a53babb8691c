/*
 * Supplies MyProfilePresenter objects for Dagger from nine providers, one per constructor
 * argument: user, cache, playlist, analytics, content, context, beats data, download and
 * financial. The constructor and create only keep the providers. get resolves all nine on each
 * call and passes them to newInstance. Because newInstance always calls new, two get calls give
 * two independent presenters, even when the providers hand out shared managers.
 */
package com.talrevan.ui.profile;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.ContentManager;
import com.talrevan.datamanagers.DownloadManager;
import com.talrevan.datamanagers.FinancialManager;
import com.talrevan.datamanagers.PlaylistManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProfilePresenter_Factory implements Factory<MyProfilePresenter> {
  /**
   * Each provider field is final and set once in the constructor. The field order follows the
   * MyProfilePresenter constructor.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BeatsDataManager> beatsDataManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<FinancialManager> financialManagerProvider;

  /**
   * No provider is called here, so a dependency that cannot be supplied only surfaces when get
   * runs.
   */
  public MyProfilePresenter_Factory(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<PlaylistManager> playlistManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentManager> contentManagerProvider, Provider<Context> contextProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<FinancialManager> financialManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.contextProvider = contextProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.financialManagerProvider = financialManagerProvider;
  }

  @Override
  public MyProfilePresenter get() {
    // Providers are asked left to right, user manager first and financial manager last, with
    // context sixth. The argument positions must keep matching newInstance exactly.
    return newInstance(userManagerProvider.get(), cacheManagerProvider.get(), playlistManagerProvider.get(), analyticsManagerProvider.get(), contentManagerProvider.get(), contextProvider.get(), beatsDataManagerProvider.get(), downloadManagerProvider.get(), financialManagerProvider.get());
  }

  /**
   * Same parameter order as the constructor; returns a new factory on each call.
   */
  public static MyProfilePresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<CacheManager> cacheManagerProvider, Provider<PlaylistManager> playlistManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentManager> contentManagerProvider, Provider<Context> contextProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<FinancialManager> financialManagerProvider) {
    return new MyProfilePresenter_Factory(userManagerProvider, cacheManagerProvider, playlistManagerProvider, analyticsManagerProvider, contentManagerProvider, contextProvider, beatsDataManagerProvider, downloadManagerProvider, financialManagerProvider);
  }

  /**
   * Takes resolved values and calls the constructor directly. It is the only place in this class
   * where MyProfilePresenter is instantiated.
   */
  public static MyProfilePresenter newInstance(
      UserManager userManager,
      CacheManager cacheManager,
      PlaylistManager playlistManager,
      AnalyticsManager analyticsManager,
      ContentManager contentManager,
      Context context,
      BeatsDataManager beatsDataManager,
      DownloadManager downloadManager,
      FinancialManager financialManager) {
    return new MyProfilePresenter(
        userManager,
        cacheManager,
        playlistManager,
        analyticsManager,
        contentManager,
        context,
        beatsDataManager,
        downloadManager,
        financialManager);
  }
}
