/*
 * Assigns an EditProfileActivity its presenter under Dagger's MembersInjector contract.
 * injectMembers asks the stored provider for a presenter on every call, and the static
 * injectPresenter writes it straight into the activity's field.
 */
package com.talrevan.ui.profile.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public EditProfileActivity_MembersInjector(Provider<EditProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditProfileActivity instance, EditProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
