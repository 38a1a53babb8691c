/*
 * Gives typed access to a view tree holding a square thumbnail, a two-state play/pause icon and
 * four guidelines. inflate attaches the layout's views directly to the caller's parent and binds
 * that parent as the root. bind requires all six ids to be present, including the guidelines, and
 * stops at the first one it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;

public final class WidgetBeatThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSquareThumbnail beatSquareThumbnail;

  @NonNull
  public final TalrevanIconTwoStateView beatThumbnailPlayPauseIcon;

  /**
   * The four guidelines are looked up and checked like any visible child, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  private WidgetBeatThumbnailBinding(@NonNull View rootView,
      @NonNull TalrevanSquareThumbnail beatSquareThumbnail,
      @NonNull TalrevanIconTwoStateView beatThumbnailPlayPauseIcon,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.beatSquareThumbnail = beatSquareThumbnail;
    this.beatThumbnailPlayPauseIcon = beatThumbnailPlayPauseIcon;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
  }

  @NonNull
  public static WidgetBeatThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is mandatory because inflate has no view of its own to return. The inflated
    // children go into parent, and parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the new views to parent
    // immediately.
    inflater.inflate(R.layout.widget_beat_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBeatThumbnailBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookups run in the same order as the fields. The first null result jumps past the return
    // to the error path, so later ids are not searched.
    missingId: {
      id = R.id.beatSquareThumbnail;
      TalrevanSquareThumbnail beatSquareThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (beatSquareThumbnail == null) {
        break missingId;
      }

      id = R.id.beatThumbnailPlayPauseIcon;
      TalrevanIconTwoStateView beatThumbnailPlayPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatThumbnailPlayPauseIcon == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      return new WidgetBeatThumbnailBinding(rootView, beatSquareThumbnail,
          beatThumbnailPlayPauseIcon, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop);
    }
    // Example: if only guidelineEnd is absent, the first three lookups succeed, id is left at
    // R.id.guidelineEnd, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
