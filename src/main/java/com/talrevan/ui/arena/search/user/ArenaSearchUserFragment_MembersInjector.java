/*
 * Fills the user search fragment's mPresenter field. Each injectMembers call reads the stored
 * provider once and forwards the result to the static setter. The setter assigns the field
 * directly, which needs package visibility.
 */
package com.talrevan.ui.arena.search.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchUserFragment_MembersInjector implements MembersInjector<ArenaSearchUserFragment> {
  private final Provider<ArenaSearchUserPresenter> mPresenterProvider;

  public ArenaSearchUserFragment_MembersInjector(Provider<ArenaSearchUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchUserFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchUserFragment instance, ArenaSearchUserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
