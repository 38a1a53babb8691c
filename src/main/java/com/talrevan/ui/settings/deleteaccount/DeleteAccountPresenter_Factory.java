package com.talrevan.ui.settings.deleteaccount;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class DeleteAccountPresenter_Factory
    implements Factory<DeleteAccountPresenter> {
  public static DeleteAccountPresenter newInstance(
      UserManager userManager, CacheManager cacheManager, AnalyticsManager analyticsManager) {
    // Builds the presenter from the user, cache and analytics managers, in the constructor's
    // order.
    return new DeleteAccountPresenter(userManager, cacheManager, analyticsManager);
  }
}
