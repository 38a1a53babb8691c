/*
 * Binds a view whose root is a TalrevanKeakThumbnail and exposes it as keakThumbnailView; only
 * bind is offered, so the view must already exist.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.images.thumbnails.TalrevanKeakThumbnail;

public final class ListitemKeakThumbnailBinding {
  @NonNull
  private final TalrevanKeakThumbnail rootView;

  @NonNull
  public final TalrevanKeakThumbnail keakThumbnailView;

  /**
   * Both arguments receive the same instance from bind, and rootView has no getter here.
   */
  private ListitemKeakThumbnailBinding(@NonNull TalrevanKeakThumbnail rootView,
      @NonNull TalrevanKeakThumbnail keakThumbnailView) {
    this.rootView = rootView;
    this.keakThumbnailView = keakThumbnailView;
  }

  @NonNull
  public static ListitemKeakThumbnailBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TalrevanKeakThumbnail.
    TalrevanKeakThumbnail keakThumbnailView = (TalrevanKeakThumbnail) rootView;

    return new ListitemKeakThumbnailBinding((TalrevanKeakThumbnail) rootView, keakThumbnailView);
  }
}
