/*
 * Assigns a UserListFragment's mPresenter from one provider held since construction; each
 * injectMembers call fetches a value from it and writes it through the static injectMPresenter,
 * which overwrites any earlier presenter.
 */
package com.talrevan.ui.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<UserListPresenter> mPresenterProvider;

  public UserListFragment_MembersInjector(Provider<UserListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UserListFragment instance, UserListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
