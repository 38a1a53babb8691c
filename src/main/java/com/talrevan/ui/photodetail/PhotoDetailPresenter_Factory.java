package com.talrevan.ui.photodetail;

import com.talrevan.datamanagers.DownloadManager;

import dagger.internal.Factory;

public final class PhotoDetailPresenter_Factory implements Factory<PhotoDetailPresenter> {
  /**
   * Creates the presenter with only the download manager injected.
   */
  public static PhotoDetailPresenter newInstance(DownloadManager downloadManager) {
    return new PhotoDetailPresenter(downloadManager);
  }
}
