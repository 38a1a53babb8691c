package com.talrevan.ui.settings.userdata;

import dagger.MembersInjector;

public final class AddEmailDialog_MembersInjector implements MembersInjector<AddEmailDialog> {
  public static void injectPresenter(
      AddEmailDialog instance, AddEmailDialogPresenter presenter) {
    // Assigns the field directly, which is why AddEmailDialog.presenter cannot be private.
    instance.presenter = presenter;
  }
}
