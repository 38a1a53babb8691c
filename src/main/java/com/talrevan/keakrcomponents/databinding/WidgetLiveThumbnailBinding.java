/*
 * Gives typed access to the live thumbnail widget's overlay, pending-text heading and big
 * rectangle thumbnail. inflate places the layout into the parent and binds the parent as root.
 * bind looks up the three views in turn and throws a NullPointerException naming the first missing
 * id. When the binding is built through inflate, rootView holds the caller's parent rather than a
 * view created from the layout.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.overlays.TalrevanLiveOverlay;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetLiveThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLiveOverlay talrevanLiveOverlay;

  @NonNull
  public final TalrevanHeadingTextView livePendingText;

  @NonNull
  public final TalrevanRectangleThumbnail rectangleThumbnailBig;

  private WidgetLiveThumbnailBinding(@NonNull View rootView,
      @NonNull TalrevanLiveOverlay talrevanLiveOverlay, @NonNull TalrevanHeadingTextView livePendingText,
      @NonNull TalrevanRectangleThumbnail rectangleThumbnailBig) {
    this.rootView = rootView;
    this.talrevanLiveOverlay = talrevanLiveOverlay;
    this.livePendingText = livePendingText;
    this.rectangleThumbnailBig = rectangleThumbnailBig;
  }

  @NonNull
  public static WidgetLiveThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it and returns parent itself,
    // which is why the result is ignored and bind receives parent.
    inflater.inflate(R.layout.widget_live_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLiveThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.talrevanLiveOverlay;
      TalrevanLiveOverlay talrevanLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLiveOverlay == null) {
        break missingId;
      }

      // Reached only when talrevanLiveOverlay was found; id is reassigned first, so a failure here
      // reports livePendingText rather than the overlay.
      id = R.id.livePendingText;
      TalrevanHeadingTextView livePendingText = ViewBindings.findChildViewById(rootView, id);
      if (livePendingText == null) {
        break missingId;
      }

      id = R.id.rectangleThumbnailBig;
      TalrevanRectangleThumbnail rectangleThumbnailBig = ViewBindings.findChildViewById(rootView, id);
      if (rectangleThumbnailBig == null) {
        break missingId;
      }

      return new WidgetLiveThumbnailBinding(rootView, talrevanLiveOverlay, livePendingText,
          rectangleThumbnailBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
