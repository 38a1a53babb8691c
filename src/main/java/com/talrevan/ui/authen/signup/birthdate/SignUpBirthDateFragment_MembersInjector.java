/*
 * Dagger members injector for the birth date step of sign-up. injectMembers reads one presenter
 * from its provider and stores it through injectMPresenter. That method writes the fragment's
 * field directly, so the field cannot be private.
 */
package com.talrevan.ui.authen.signup.birthdate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpBirthDateFragment_MembersInjector implements MembersInjector<SignUpBirthDateFragment> {
  private final Provider<SignUpBirthDatePresenter> mPresenterProvider;

  public SignUpBirthDateFragment_MembersInjector(Provider<SignUpBirthDatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignUpBirthDateFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignUpBirthDateFragment instance, SignUpBirthDatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
