/*
 * Dagger members injector for MediaProcessingItemView. It sets mPresenter and keaksManager from
 * their providers, one get() each per injectMembers call, presenter first.
 */
package com.talrevan.ui.widgets.feedcontentview;

import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.ui.mediaprocessing.MediaProcessingPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MediaProcessingItemView_MembersInjector implements MembersInjector<MediaProcessingItemView> {
  private final Provider<MediaProcessingPresenter> mPresenterProvider;

  private final Provider<KeaksManager> keaksManagerProvider;

  public MediaProcessingItemView_MembersInjector(
      Provider<MediaProcessingPresenter> mPresenterProvider,
      Provider<KeaksManager> keaksManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.keaksManagerProvider = keaksManagerProvider;
  }

  @Override
  public void injectMembers(MediaProcessingItemView instance) {
    // A failing presenter provider stops injection before keaksManager is fetched, leaving that
    // field unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectKeaksManager(instance, keaksManagerProvider.get());
  }

  public static void injectMPresenter(MediaProcessingItemView instance,
      MediaProcessingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Direct field write with no check, so null is stored as given. The field must be visible in
   * this package.
   */
  public static void injectKeaksManager(MediaProcessingItemView instance,
      KeaksManager keaksManager) {
    instance.keaksManager = keaksManager;
  }
}
