/*
 * Sets the createAlbumPresenter field of a CreateAlbumActivity for Dagger. injectMembers obtains
 * one presenter from the stored provider and passes it to the static setter, which can also be
 * used on its own with a presenter obtained elsewhere.
 */
package com.talrevan.ui.album.create_album;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAlbumActivity_MembersInjector implements MembersInjector<CreateAlbumActivity> {
  private final Provider<CreateAlbumPresenter> createAlbumPresenterProvider;

  public CreateAlbumActivity_MembersInjector(Provider<CreateAlbumPresenter> createAlbumPresenterProvider) {
    this.createAlbumPresenterProvider = createAlbumPresenterProvider;
  }

  @Override
  public void injectMembers(CreateAlbumActivity instance) {
    injectCreateAlbumPresenter(instance, createAlbumPresenterProvider.get());
  }

  public static void injectCreateAlbumPresenter(CreateAlbumActivity instance,
      CreateAlbumPresenter createAlbumPresenter) {
    instance.createAlbumPresenter = createAlbumPresenter;
  }
}
