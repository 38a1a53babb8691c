package com.talrevan.ui.profile.edit;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  public static EditProfilePresenter newInstance(
      Context context, UserManager userManager, AnalyticsManager analyticsManager) {
    // The argument order mirrors EditProfilePresenter's constructor: context, user manager, then
    // analytics.
    return new EditProfilePresenter(context, userManager, analyticsManager);
  }
}
