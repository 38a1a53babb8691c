package com.talrevan.ui.settings.userdata;

import android.content.Context;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class AddEmailDialogPresenter_Factory implements Factory<AddEmailDialogPresenter> {
  /**
   * The presenter's constructor is package-private, so this factory must stay in the same package.
   */
  public static AddEmailDialogPresenter newInstance(Context context, UserManager userManager) {
    return new AddEmailDialogPresenter(context, userManager);
  }
}
