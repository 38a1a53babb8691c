/*
 * Sets the authentication menu's presenter field. injectMembers reads the provider once per call
 * and passes the result to injectPresenter. That method assigns the field directly, so the field
 * needs package access.
 */
package com.talrevan.ui.authen.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationMenu_MembersInjector implements MembersInjector<AuthenticationMenu> {
  private final Provider<AuthenticationMenuPresenter> presenterProvider;

  public AuthenticationMenu_MembersInjector(Provider<AuthenticationMenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AuthenticationMenu instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthenticationMenu instance, AuthenticationMenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
