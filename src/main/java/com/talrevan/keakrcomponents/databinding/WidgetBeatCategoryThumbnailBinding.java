/*
 * Inflates widget_beat_category_thumbnail into a caller-supplied parent and binds a heading text
 * view and an image view found beneath it. parent serves as the binding's root, so it is checked
 * for null before anything else. bind looks the two IDs up in order and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetBeatCategoryThumbnailBinding {
  private final View rootView;

  public final TalrevanHeadingTextView beatCategoryNameTextView;

  public final AppCompatImageView beatCategoryThumbnailImageView;

  private WidgetBeatCategoryThumbnailBinding(View rootView,
      TalrevanHeadingTextView beatCategoryNameTextView,
      AppCompatImageView beatCategoryThumbnailImageView) {
    this.rootView = rootView;
    this.beatCategoryNameTextView = beatCategoryNameTextView;
    this.beatCategoryThumbnailImageView = beatCategoryThumbnailImageView;
  }

  @NonNull
  public static WidgetBeatCategoryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the @NonNull parent at run time, because inflation attaches into it and bind searches
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent, which is
    // why parent and not a separate root is passed to bind.
    inflater.inflate(R.layout.widget_beat_category_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBeatCategoryThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. If the name text view is missing, the message names
    // beatCategoryNameTextView even when the image view is also absent.
    missingId: {
      id = R.id.beatCategoryNameTextView;
      // The result type is inferred, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      TalrevanHeadingTextView beatCategoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatCategoryNameTextView == null) {
        break missingId;
      }

      id = R.id.beatCategoryThumbnailImageView;
      AppCompatImageView beatCategoryThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (beatCategoryThumbnailImageView == null) {
        break missingId;
      }

      return new WidgetBeatCategoryThumbnailBinding(rootView, beatCategoryNameTextView,
          beatCategoryThumbnailImageView);
    }
    // Resolves the failing numeric ID to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
