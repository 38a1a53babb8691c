/*
 * Binds a layout whose one required child is an image view, inflated straight into a container the
 * caller supplies. inflate attaches the layout to the container and passes the container to bind,
 * which finds the image by id and either builds the binding or throws if the image is missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetSquareThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView squareThumbnailImageView;

  private WidgetSquareThumbnailBinding(@NonNull View rootView,
      @NonNull AppCompatImageView squareThumbnailImageView) {
    this.rootView = rootView;
    this.squareThumbnailImageView = squareThumbnailImageView;
  }

  @NonNull
  public static WidgetSquareThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check names the argument in the failure.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached to parent, parent becomes the root that bind searches.
    inflater.inflate(R.layout.widget_square_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSquareThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    missingId: {
      // With a single required child, the error can only ever name this id.
      id = R.id.squareThumbnailImageView;
      AppCompatImageView squareThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareThumbnailImageView == null) {
        break missingId;
      }

      return new WidgetSquareThumbnailBinding(rootView, squareThumbnailImageView);
    }
    // Reached only when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
