/*
 * Fills the beat search fragment's mPresenter field for Dagger. injectMembers reads the provider
 * once per call and passes the result to the static setter. The setter assigns the field directly,
 * so it needs package access.
 */
package com.talrevan.ui.arena.search.beat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchBeatFragment_MembersInjector implements MembersInjector<ArenaSearchBeatFragment> {
  private final Provider<ArenaSearchBeatPresenter> mPresenterProvider;

  public ArenaSearchBeatFragment_MembersInjector(Provider<ArenaSearchBeatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchBeatFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchBeatFragment instance, ArenaSearchBeatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
