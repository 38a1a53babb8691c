/*
 * Sets an ExpandNetworkFragment's mPresenter field: each injectMembers call fetches an
 * ExpandNetworkPresenter from the Provider and assigns it through the static injectMPresenter,
 * which also works on its own with any given presenter.
 */
package com.talrevan.ui.arena.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandNetworkFragment_MembersInjector implements MembersInjector<ExpandNetworkFragment> {
  private final Provider<ExpandNetworkPresenter> mPresenterProvider;

  public ExpandNetworkFragment_MembersInjector(Provider<ExpandNetworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ExpandNetworkFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExpandNetworkFragment instance, ExpandNetworkPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
