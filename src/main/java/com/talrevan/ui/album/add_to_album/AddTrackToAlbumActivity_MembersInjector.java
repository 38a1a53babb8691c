/*
 * Gives an AddTrackToAlbumActivity its mPresenter for Dagger. injectMembers takes one
 * AddTrackToAlbumPresenter from the provider per call, and the static setter stores it directly in
 * the activity's field.
 */
package com.talrevan.ui.album.add_to_album;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTrackToAlbumActivity_MembersInjector implements MembersInjector<AddTrackToAlbumActivity> {
  private final Provider<AddTrackToAlbumPresenter> mPresenterProvider;

  public AddTrackToAlbumActivity_MembersInjector(Provider<AddTrackToAlbumPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddTrackToAlbumActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddTrackToAlbumActivity instance,
      AddTrackToAlbumPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
