/*
 * Dagger members injector that gives TrackUploadFragment its trackUploadPresenter, taken from the
 * provider on every injectMembers call.
 */
package com.talrevan.ui.track.track_upload;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrackUploadFragment_MembersInjector implements MembersInjector<TrackUploadFragment> {
  private final Provider<TrackUploadPresenter> trackUploadPresenterProvider;

  public TrackUploadFragment_MembersInjector(
      Provider<TrackUploadPresenter> trackUploadPresenterProvider) {
    this.trackUploadPresenterProvider = trackUploadPresenterProvider;
  }

  @Override
  public void injectMembers(TrackUploadFragment instance) {
    injectTrackUploadPresenter(instance, trackUploadPresenterProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null presenter is stored as given. The field
   * must stay non-private.
   */
  public static void injectTrackUploadPresenter(TrackUploadFragment instance,
      TrackUploadPresenter trackUploadPresenter) {
    instance.trackUploadPresenter = trackUploadPresenter;
  }
}
