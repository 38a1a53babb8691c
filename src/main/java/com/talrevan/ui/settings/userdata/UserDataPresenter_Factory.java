package com.talrevan.ui.settings.userdata;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class UserDataPresenter_Factory
    implements Factory<UserDataPresenter> {
  public static UserDataPresenter newInstance(
      UserManager userManager, AnalyticsManager analyticsManager) {
    // Builds the presenter from the user and analytics managers, in constructor order.
    return new UserDataPresenter(userManager, analyticsManager);
  }
}
