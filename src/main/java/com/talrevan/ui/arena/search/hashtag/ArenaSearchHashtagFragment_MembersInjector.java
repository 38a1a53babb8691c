/*
 * Sets mPresenter on the hashtag search fragment. Dagger builds this injector with a presenter
 * provider, and each injectMembers call reads that provider once. The static setter then assigns
 * the result to the field directly, so the field needs package access.
 */
package com.talrevan.ui.arena.search.hashtag;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchHashtagFragment_MembersInjector implements MembersInjector<ArenaSearchHashtagFragment> {
  private final Provider<ArenaSearchHashtagPresenter> mPresenterProvider;

  public ArenaSearchHashtagFragment_MembersInjector(Provider<ArenaSearchHashtagPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchHashtagFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchHashtagFragment instance, ArenaSearchHashtagPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
