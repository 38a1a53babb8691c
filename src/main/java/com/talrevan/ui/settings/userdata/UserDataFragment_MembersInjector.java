/*
 * Sets a UserDataFragment's presenter field: injectMembers pulls one presenter from the stored
 * Provider per call and passes it to the static injectPresenter, which only assigns it.
 */
package com.talrevan.ui.settings.userdata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDataFragment_MembersInjector implements MembersInjector<UserDataFragment> {
  private final Provider<UserDataPresenter> presenterProvider;

  public UserDataFragment_MembersInjector(Provider<UserDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserDataFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserDataFragment instance, UserDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
