/*
 * Binds the activity_media_processing_detail layout. inflate builds the tree and passes its
 * RelativeLayout root to bind. bind finds the error text view and the media processing item view
 * by id, then stores them in final fields together with the root. A missing child ends binding
 * with a NullPointerException that names its id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.ui.widgets.feedcontentview.MediaProcessingItemView;

public final class ActivityMediaProcessingDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView loadError;

  @NonNull
  public final MediaProcessingItemView mediaprocessingDetailView;

  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityMediaProcessingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView loadError,
      @NonNull MediaProcessingItemView mediaprocessingDetailView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.loadError = loadError;
    this.mediaprocessingDetailView = mediaprocessingDetailView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaProcessingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaProcessingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the new root, not the parent, is returned for binding.
    // Attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.activity_media_processing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaProcessingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This lookup runs first, so if both ids are absent only load_error is reported.
      id = R.id.load_error;
      AppCompatTextView loadError = ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = R.id.mediaprocessing_detail_view;
      MediaProcessingItemView mediaprocessingDetailView = ViewBindings.findChildViewById(rootView, id);
      if (mediaprocessingDetailView == null) {
        break missingId;
      }

      // The root doubles as rootLayout. A root that is not a RelativeLayout fails this cast with
      // ClassCastException rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityMediaProcessingDetailBinding((RelativeLayout) rootView, loadError,
          mediaprocessingDetailView, rootLayout);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
