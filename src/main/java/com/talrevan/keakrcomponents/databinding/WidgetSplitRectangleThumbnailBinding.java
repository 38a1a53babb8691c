/*
 * Binds a layout with two image views, inflated straight into a container the caller supplies.
 * inflate attaches the layout's children to the container and calls bind on it. bind looks up the
 * first image and then the second by id. The binding is built only when both are found; otherwise
 * bind throws with the missing id's resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetSplitRectangleThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView firstThumbnailImageView;

  @NonNull
  public final AppCompatImageView secondThumbnailImageView;

  private WidgetSplitRectangleThumbnailBinding(@NonNull View rootView,
      @NonNull AppCompatImageView firstThumbnailImageView,
      @NonNull AppCompatImageView secondThumbnailImageView) {
    this.rootView = rootView;
    this.firstThumbnailImageView = firstThumbnailImageView;
    this.secondThumbnailImageView = secondThumbnailImageView;
  }

  @NonNull
  public static WidgetSplitRectangleThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast, with the argument named in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind use parent as the root to search.
    inflater.inflate(R.layout.widget_split_rectangle_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSplitRectangleThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    // The first image is looked up before the second, so if both are absent the error names
    // firstThumbnailImageView.
    missingId: {
      id = R.id.firstThumbnailImageView;
      AppCompatImageView firstThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.secondThumbnailImageView;
      AppCompatImageView secondThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondThumbnailImageView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither image field is null.
      return new WidgetSplitRectangleThumbnailBinding(rootView, firstThumbnailImageView,
          secondThumbnailImageView);
    }
    // id holds the value from the failing step; getResourceName converts it into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
