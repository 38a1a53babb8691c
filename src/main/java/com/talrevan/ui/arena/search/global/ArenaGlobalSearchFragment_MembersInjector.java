/*
 * Dagger members injector for the global search fragment. Each injectMembers call takes one
 * presenter from its provider and stores it through injectMPresenter. That setter writes the field
 * directly, so the field cannot be private.
 */
package com.talrevan.ui.arena.search.global;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaGlobalSearchFragment_MembersInjector implements MembersInjector<ArenaGlobalSearchFragment> {
  private final Provider<ArenaGlobalSearchPresenter> mPresenterProvider;

  public ArenaGlobalSearchFragment_MembersInjector(Provider<ArenaGlobalSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaGlobalSearchFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaGlobalSearchFragment instance, ArenaGlobalSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
