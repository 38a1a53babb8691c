/*
 * Fills the sign-in activity's presenter field. Each injectMembers call reads the provider once
 * and hands the result to the static setter. The setter writes the package-visible field directly.
 */
package com.talrevan.ui.authen.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInPresenter> presenterProvider;

  public SignInActivity_MembersInjector(Provider<SignInPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignInActivity instance, SignInPresenter presenter) {
    instance.presenter = presenter;
  }
}
