package com.talrevan.ui.keak;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.PrizeMoneyManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class KeakPresenter_Factory implements Factory<KeakPresenter> {
  /**
   * Builds a KeakPresenter directly. The arguments go to the constructor in this exact order, so
   * any change to that constructor must be mirrored here.
   */
  public static KeakPresenter newInstance(
      KeaksManager keaksManager,
      UserManager userManager,
      Context context,
      CacheManager cacheManager,
      PrizeMoneyManager prizeMoneyManager,
      AnalyticsManager analyticsManager) {
    return new KeakPresenter(
        keaksManager, userManager, context, cacheManager, prizeMoneyManager, analyticsManager);
  }
}
