/*
 * Dagger members injector for the playlist search fragment. injectMembers fetches one presenter
 * from the provider and hands it to the static injectMPresenter. That method writes the fragment's
 * field directly, so the field must be visible to the package.
 */
package com.talrevan.ui.arena.search.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchPlaylistFragment_MembersInjector implements MembersInjector<ArenaSearchPlaylistFragment> {
  private final Provider<ArenaSearchPlaylistPresenter> mPresenterProvider;

  public ArenaSearchPlaylistFragment_MembersInjector(Provider<ArenaSearchPlaylistPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchPlaylistFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchPlaylistFragment instance, ArenaSearchPlaylistPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
