package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.images.thumbnails.TalrevanLiveThumbnail;

/**
 * A ViewBinding class for the layout {@code listitem_live_thumbnail.xml}.
 * Provides direct access to the {@link TalrevanLiveThumbnail} view within the layout.
 */
public final class ListitemLiveThumbnailBinding {
  @NonNull
  private final TalrevanLiveThumbnail rootView;

  /**
   * The TalrevanLiveThumbnail view in the layout.
   */
  @NonNull
  public final TalrevanLiveThumbnail liveThumbnailView;

  private ListitemLiveThumbnailBinding(@NonNull TalrevanLiveThumbnail rootView,
      @NonNull TalrevanLiveThumbnail liveThumbnailView) {
    this.rootView = rootView;
    this.liveThumbnailView = liveThumbnailView;
  }

  /**
   * Binds the layout's view components to a new ListitemLiveThumbnailBinding instance.
   *
   * @param rootView The root view of the layout, representing the top-level container
   *                 for the bound views.
   * @return An instance of {@link ListitemLiveThumbnailBinding} that holds references
   *         to all bound views in the layout.
   * @throws NullPointerException If {@code rootView} is null.
   */
  @NonNull
  public static ListitemLiveThumbnailBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at runtime, so null is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the thumbnail, so rootView and liveThumbnailView are the same
    // object. A root of any other type fails this cast with ClassCastException.
    TalrevanLiveThumbnail liveThumbnailView = (TalrevanLiveThumbnail) rootView;

    return new ListitemLiveThumbnailBinding((TalrevanLiveThumbnail) rootView, liveThumbnailView);
  }
}
