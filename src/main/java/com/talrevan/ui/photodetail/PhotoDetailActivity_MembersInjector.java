/*
 * Sets mPhotoDetailPresenter on an already created PhotoDetailActivity, using a Dagger Provider
 * that create keeps; the injector does nothing until injectMembers is called.
 */
package com.talrevan.ui.photodetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoDetailActivity_MembersInjector implements MembersInjector<PhotoDetailActivity> {
  private final Provider<PhotoDetailPresenter> mPhotoDetailPresenterProvider;

  private PhotoDetailActivity_MembersInjector(Provider<PhotoDetailPresenter> mPhotoDetailPresenterProvider) {
    this.mPhotoDetailPresenterProvider = mPhotoDetailPresenterProvider;
  }

  public static MembersInjector<PhotoDetailActivity> create(
      Provider<PhotoDetailPresenter> mPhotoDetailPresenterProvider) {
    return new PhotoDetailActivity_MembersInjector(mPhotoDetailPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoDetailActivity instance) {
    // The provider value is obtained first and only then stored, so a throwing provider leaves the
    // activity's field as it was, and the exception reaches the caller.
    injectMPhotoDetailPresenter(instance, mPhotoDetailPresenterProvider.get());
  }

  public static void injectMPhotoDetailPresenter(PhotoDetailActivity instance,
      PhotoDetailPresenter mPhotoDetailPresenter) {
    instance.mPhotoDetailPresenter = mPhotoDetailPresenter;
  }
}
