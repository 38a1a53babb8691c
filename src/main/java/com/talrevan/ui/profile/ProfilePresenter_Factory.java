package com.talrevan.ui.profile;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  public static ProfilePresenter newInstance(
      UserManager userManager,
      CacheManager cacheManager,
      AnalyticsManager analyticsManager,
      Context context) {
    // Context comes last here, unlike some sibling factories, because the order follows
    // ProfilePresenter's constructor.
    return new ProfilePresenter(userManager, cacheManager, analyticsManager, context);
  }
}
