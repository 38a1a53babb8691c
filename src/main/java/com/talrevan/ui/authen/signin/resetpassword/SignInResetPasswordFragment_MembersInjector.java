/*
 * Sets mPresenter on the reset password fragment of sign-in. Dagger creates this injector with a
 * presenter provider, and each injectMembers call reads it once. The static setter then writes the
 * field directly, so the field needs package access.
 */
package com.talrevan.ui.authen.signin.resetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInResetPasswordFragment_MembersInjector implements MembersInjector<SignInResetPasswordFragment> {
  private final Provider<SignInResetPasswordPresenter> mPresenterProvider;

  public SignInResetPasswordFragment_MembersInjector(Provider<SignInResetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignInResetPasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignInResetPasswordFragment instance, SignInResetPasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
