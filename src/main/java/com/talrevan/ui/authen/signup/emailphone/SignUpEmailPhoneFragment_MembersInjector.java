/*
 * Fills the fragment's presenter field: injectMembers takes one presenter from the provider and
 * passes it to the static injectMPresenter, which writes the field directly.
 */
package com.talrevan.ui.authen.signup.emailphone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpEmailPhoneFragment_MembersInjector implements MembersInjector<SignUpEmailPhoneFragment> {
  private final Provider<SignUpEmailPhonePresenter> mPresenterProvider;

  public SignUpEmailPhoneFragment_MembersInjector(Provider<SignUpEmailPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignUpEmailPhoneFragment instance) {
    // Calls get() on every injection, so injecting twice asks the provider twice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignUpEmailPhoneFragment instance, SignUpEmailPhonePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
