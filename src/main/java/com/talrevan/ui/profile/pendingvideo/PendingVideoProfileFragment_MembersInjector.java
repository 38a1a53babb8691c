/*
 * Sets the mPresenter field of PendingVideoProfileFragment, which the fragment declares @JvmField
 * so it can be written from here. injectMembers takes a presenter from the stored provider, and
 * injectMPresenter assigns it, replacing any earlier value.
 */
package com.talrevan.ui.profile.pendingvideo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingVideoProfileFragment_MembersInjector implements MembersInjector<PendingVideoProfileFragment> {
  private final Provider<PendingVideoProfilePresenter> mPresenterProvider;

  public PendingVideoProfileFragment_MembersInjector(Provider<PendingVideoProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PendingVideoProfileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PendingVideoProfileFragment instance, PendingVideoProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
