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

public final class MyProfilePresenter_Factory implements Factory<MyProfilePresenter> {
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
    // Passes nine dependencies in constructor order. Context sits sixth, between the content and
    // beats managers, so keep the positions aligned when editing either side.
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
