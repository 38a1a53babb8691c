package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.images.thumbnails.TalrevanProgressThumbnail;

/**
 * The layout's root is itself the thumbnail, so rootView and talrevanProgressThumbnail always refer
 * to the same view.
 */
public final class WidgetMediaprocessingThumnailBinding {
  @NonNull
  private final TalrevanProgressThumbnail rootView;

  @NonNull
  public final TalrevanProgressThumbnail talrevanProgressThumbnail;

  private WidgetMediaprocessingThumnailBinding(@NonNull TalrevanProgressThumbnail rootView,
      @NonNull TalrevanProgressThumbnail talrevanProgressThumbnail) {
    this.rootView = rootView;
    this.talrevanProgressThumbnail = talrevanProgressThumbnail;
  }

  @NonNull
  public static WidgetMediaprocessingThumnailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not a TalrevanProgressThumbnail.
    TalrevanProgressThumbnail talrevanProgressThumbnail = (TalrevanProgressThumbnail) rootView;

    return new WidgetMediaprocessingThumnailBinding((TalrevanProgressThumbnail) rootView, talrevanProgressThumbnail);
  }
}
