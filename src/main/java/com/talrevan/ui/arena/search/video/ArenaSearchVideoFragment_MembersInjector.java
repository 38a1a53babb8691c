/*
 * Dagger members injector for the video search fragment. injectMembers takes a presenter from its
 * provider and passes it to injectMPresenter. That static method writes the fragment's field
 * directly, so the field cannot be private.
 */
package com.talrevan.ui.arena.search.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchVideoFragment_MembersInjector implements MembersInjector<ArenaSearchVideoFragment> {
  private final Provider<ArenaSearchVideoPresenter> mPresenterProvider;

  public ArenaSearchVideoFragment_MembersInjector(Provider<ArenaSearchVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchVideoFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchVideoFragment instance, ArenaSearchVideoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
