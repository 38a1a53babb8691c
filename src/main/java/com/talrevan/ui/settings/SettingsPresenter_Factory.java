package com.talrevan.ui.settings;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  public static SettingsPresenter newInstance(
      UserManager userManager,
      AnalyticsManager analyticsManager,
      AuthenticationManager authenticationManager) {
    // Wires the user, analytics and authentication managers in constructor order. No Context is
    // needed.
    return new SettingsPresenter(userManager, analyticsManager, authenticationManager);
  }
}
