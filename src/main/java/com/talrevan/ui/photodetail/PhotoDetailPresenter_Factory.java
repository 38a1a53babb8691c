/*
 * Builds PhotoDetailPresenter objects for Dagger from a single DownloadManager provider. The
 * provider is resolved only inside get, and each call yields a new presenter through newInstance.
 */
package com.talrevan.ui.photodetail;

import com.talrevan.datamanagers.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDetailPresenter_Factory implements Factory<PhotoDetailPresenter> {
  private final Provider<DownloadManager> downloadManagerProvider;

  public PhotoDetailPresenter_Factory(Provider<DownloadManager> downloadManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public PhotoDetailPresenter get() {
    return newInstance(downloadManagerProvider.get());
  }

  public static PhotoDetailPresenter_Factory create(Provider<DownloadManager> downloadManagerProvider) {
    return new PhotoDetailPresenter_Factory(downloadManagerProvider);
  }

  /**
   * Constructs the presenter directly from a resolved DownloadManager, with no provider.
   */
  public static PhotoDetailPresenter newInstance(DownloadManager downloadManager) {
    return new PhotoDetailPresenter(downloadManager);
  }
}
