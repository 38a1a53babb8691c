/*
 * Binds the keak thumbnail widget's overlay and big rectangle thumbnail for typed access. inflate
 * adds the layout's content straight into the given parent and then binds that parent, so the
 * parent itself becomes the binding root and the two views are searched under it. bind throws a
 * NullPointerException naming the first required id it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.overlays.TalrevanKeakOverlay;

public final class WidgetKeakThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanKeakOverlay talrevanKeakOverlay;

  @NonNull
  public final TalrevanRectangleThumbnail rectangleThumbnailBig;

  private WidgetKeakThumbnailBinding(@NonNull View rootView,
      @NonNull TalrevanKeakOverlay talrevanKeakOverlay,
      @NonNull TalrevanRectangleThumbnail rectangleThumbnailBig) {
    this.rootView = rootView;
    this.talrevanKeakOverlay = talrevanKeakOverlay;
    this.rectangleThumbnailBig = rectangleThumbnailBig;
  }

  @NonNull
  public static WidgetKeakThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated views and serves as the root
    // passed to bind; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_keak_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetKeakThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order, so if both views are missing the error names talrevanKeakOverlay.
      id = R.id.talrevanKeakOverlay;
      TalrevanKeakOverlay talrevanKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (talrevanKeakOverlay == null) {
        break missingId;
      }

      id = R.id.rectangleThumbnailBig;
      TalrevanRectangleThumbnail rectangleThumbnailBig = ViewBindings.findChildViewById(rootView, id);
      if (rectangleThumbnailBig == null) {
        break missingId;
      }

      return new WidgetKeakThumbnailBinding(rootView, talrevanKeakOverlay, rectangleThumbnailBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
