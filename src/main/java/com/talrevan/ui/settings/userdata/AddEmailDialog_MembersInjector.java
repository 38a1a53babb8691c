/*
 * Fills the injected presenter field of AddEmailDialog. injectMembers takes a presenter from the
 * provider and assigns it through injectPresenter, which writes the package-private field
 * directly, so the injector must share the dialog's package.
 */
package com.talrevan.ui.settings.userdata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEmailDialog_MembersInjector implements MembersInjector<AddEmailDialog> {
  private final Provider<AddEmailDialogPresenter> presenterProvider;

  public AddEmailDialog_MembersInjector(Provider<AddEmailDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddEmailDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AddEmailDialog instance, AddEmailDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
