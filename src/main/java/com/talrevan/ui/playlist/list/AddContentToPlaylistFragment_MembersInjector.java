/*
 * Gives an existing AddContentToPlaylistFragment its mPresenter, read from a Dagger Provider that
 * create wraps; nothing is fetched until injectMembers is called.
 */
package com.talrevan.ui.playlist.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddContentToPlaylistFragment_MembersInjector
    implements MembersInjector<AddContentToPlaylistFragment> {
  private final Provider<AddContentToPlaylistPresenter> mPresenterProvider;

  private AddContentToPlaylistFragment_MembersInjector(Provider<AddContentToPlaylistPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddContentToPlaylistFragment> create(
      Provider<AddContentToPlaylistPresenter> mPresenterProvider) {
    return new AddContentToPlaylistFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddContentToPlaylistFragment instance) {
    // If the provider throws, the exception propagates and mPresenter is not written.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddContentToPlaylistFragment instance,
      AddContentToPlaylistPresenter mPresenter) {
    // Plain assignment, so mPresenter must be reachable from this package; a second call replaces
    // the old value.
    instance.mPresenter = mPresenter;
  }
}
