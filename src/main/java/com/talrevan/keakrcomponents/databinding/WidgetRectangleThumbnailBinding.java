/*
 * Binds a layout whose only required child is one image view, inflated straight into a container
 * the caller supplies. inflate attaches the layout to the container and passes the container to
 * bind. bind finds the image view by id under it and wraps both in a binding, or throws if the
 * image view is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetRectangleThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView rectangleThumbnailImageView;

  private WidgetRectangleThumbnailBinding(@NonNull View rootView,
      @NonNull AppCompatImageView rectangleThumbnailImageView) {
    this.rootView = rootView;
    this.rectangleThumbnailImageView = rectangleThumbnailImageView;
  }

  @NonNull
  public static WidgetRectangleThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly despite the annotation, so the failure names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root that bind searches and stores.
    inflater.inflate(R.layout.widget_rectangle_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRectangleThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.rectangleThumbnailImageView;
      AppCompatImageView rectangleThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (rectangleThumbnailImageView == null) {
        break missingId;
      }

      return new WidgetRectangleThumbnailBinding(rootView, rectangleThumbnailImageView);
    }
    // Reached only when the lookup above returned null; the id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
