/*
 * Sets the mVideosProfilePresenter field of a VideoProfileFragment; the field and the provider
 * share that name while the presenter type is VideoProfilePresenter. Each injectMembers call
 * fetches a presenter from the provider, and the static setter assigns it.
 */
package com.talrevan.ui.profile.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoProfileFragment_MembersInjector implements MembersInjector<VideoProfileFragment> {
  private final Provider<VideoProfilePresenter> mVideosProfilePresenterProvider;

  public VideoProfileFragment_MembersInjector(Provider<VideoProfilePresenter> mVideosProfilePresenterProvider) {
    this.mVideosProfilePresenterProvider = mVideosProfilePresenterProvider;
  }

  @Override
  public void injectMembers(VideoProfileFragment instance) {
    injectMVideosProfilePresenter(instance, mVideosProfilePresenterProvider.get());
  }

  public static void injectMVideosProfilePresenter(VideoProfileFragment instance, VideoProfilePresenter mVideosProfilePresenter) {
    instance.mVideosProfilePresenter = mVideosProfilePresenter;
  }
}
