/*
 * Fills a fragment's presenter: injectMembers takes one from the provider on each call and hands
 * it to injectMPresenter, which writes it into the fragment's mPresenter field. That field stays
 * unset until injectMembers has run.
 */
package com.talrevan.ui.authen.signup.emailphone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailFormFragment_MembersInjector implements MembersInjector<EmailFormFragment> {
  private final Provider<EmailFormPresenter> mPresenterProvider;

  public EmailFormFragment_MembersInjector(Provider<EmailFormPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EmailFormFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EmailFormFragment instance, EmailFormPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
