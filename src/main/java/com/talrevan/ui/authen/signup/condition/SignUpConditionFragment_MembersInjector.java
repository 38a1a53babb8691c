package com.talrevan.ui.authen.signup.condition;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the sign-up condition fragment. injectMembers reads one presenter
 * from the provider and assigns it through injectMPresenter. That is how the fragment's
 * onViewCreated gets a non-null mPresenter.
 */
public final class SignUpConditionFragment_MembersInjector implements MembersInjector<SignUpConditionFragment> {
  private final Provider<SignUpConditionPresenter> mPresenterProvider;

  public SignUpConditionFragment_MembersInjector(Provider<SignUpConditionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignUpConditionFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignUpConditionFragment instance, SignUpConditionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
