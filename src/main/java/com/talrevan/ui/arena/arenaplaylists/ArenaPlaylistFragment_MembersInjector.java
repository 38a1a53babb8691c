/*
 * Sets the mPlaylistsPresenter field of an ArenaPlaylistFragment for Dagger. Each injectMembers
 * call asks the provider for an ArenaPlaylistsPresenter and stores it through the static setter,
 * which is public so it can also be used directly.
 */
package com.talrevan.ui.arena.arenaplaylists;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaPlaylistFragment_MembersInjector implements MembersInjector<ArenaPlaylistFragment> {
  private final Provider<ArenaPlaylistsPresenter> mPlaylistsPresenterProvider;

  public ArenaPlaylistFragment_MembersInjector(Provider<ArenaPlaylistsPresenter> mPlaylistsPresenterProvider) {
    this.mPlaylistsPresenterProvider = mPlaylistsPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaPlaylistFragment instance) {
    injectMPlaylistsPresenter(instance, mPlaylistsPresenterProvider.get());
  }

  public static void injectMPlaylistsPresenter(ArenaPlaylistFragment instance,
      ArenaPlaylistsPresenter mPlaylistsPresenter) {
    instance.mPlaylistsPresenter = mPlaylistsPresenter;
  }
}
