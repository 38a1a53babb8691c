/*
 * Gives a RePublishFragment its presenter. The provider captured at construction is queried once
 * per injectMembers call, and the static injectMPresenter then writes the result into the
 * fragment's mPresenter field.
 */
package com.talrevan.ui.profile.republishnew;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RePublishFragment_MembersInjector implements MembersInjector<RePublishFragment> {
  private final Provider<RePublishPresenter> mPresenterProvider;

  public RePublishFragment_MembersInjector(Provider<RePublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RePublishFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RePublishFragment instance, RePublishPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
