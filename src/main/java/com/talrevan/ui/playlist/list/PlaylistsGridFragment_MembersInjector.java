/*
 * Fills mPlaylistsPresenter on an existing PlaylistsGridFragment from a Dagger Provider stored by
 * create; injectMembers reads the provider and hands the value to the static setter.
 */
package com.talrevan.ui.playlist.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistsGridFragment_MembersInjector
    implements MembersInjector<PlaylistsGridFragment> {
  private final Provider<PlaylistsPresenter> mPlaylistsPresenterProvider;

  private PlaylistsGridFragment_MembersInjector(Provider<PlaylistsPresenter> mPlaylistsPresenterProvider) {
    this.mPlaylistsPresenterProvider = mPlaylistsPresenterProvider;
  }

  public static MembersInjector<PlaylistsGridFragment> create(
      Provider<PlaylistsPresenter> mPlaylistsPresenterProvider) {
    return new PlaylistsGridFragment_MembersInjector(mPlaylistsPresenterProvider);
  }

  @Override
  public void injectMembers(PlaylistsGridFragment instance) {
    // Must run before the fragment touches mPlaylistsPresenter; each run asks the provider anew.
    injectMPlaylistsPresenter(instance, mPlaylistsPresenterProvider.get());
  }

  public static void injectMPlaylistsPresenter(PlaylistsGridFragment instance,
      PlaylistsPresenter mPlaylistsPresenter) {
    // Writes without checks; the field cannot be private.
    instance.mPlaylistsPresenter = mPlaylistsPresenter;
  }
}
