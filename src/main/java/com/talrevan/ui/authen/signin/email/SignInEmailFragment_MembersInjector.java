/*
 * Dagger members injector for the e-mail sign-in fragment. injectMembers reads one presenter from
 * the provider, and injectMPresenter assigns it directly to the fragment's field.
 */
package com.talrevan.ui.authen.signin.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInEmailFragment_MembersInjector implements MembersInjector<SignInEmailFragment> {
  private final Provider<SignInEmailPresenter> mPresenterProvider;

  public SignInEmailFragment_MembersInjector(Provider<SignInEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignInEmailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SignInEmailFragment instance, SignInEmailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
