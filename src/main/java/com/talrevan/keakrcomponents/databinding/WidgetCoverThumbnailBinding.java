/*
 * Binds four image views named for corners and a horizontal and a vertical guideline, all found
 * under one root view. inflate attaches the layout's views directly to the caller's parent and
 * binds that parent, so the caller's view becomes the root. bind checks all six ids in a fixed
 * order and throws at the first one it cannot find. No binding is ever returned with a null field.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetCoverThumbnailBinding {
  /**
   * After inflate this is the parent the caller passed in. Only bind and the private constructor
   * set it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView bottomLeftImageView;

  @NonNull
  public final AppCompatImageView bottomRightImageView;

  /**
   * Both guidelines are required children. A layout variant without them makes bind throw even if
   * all four images are present.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final AppCompatImageView topLeftImageView;

  @NonNull
  public final AppCompatImageView topRightImageView;

  private WidgetCoverThumbnailBinding(@NonNull View rootView,
      @NonNull AppCompatImageView bottomLeftImageView,
      @NonNull AppCompatImageView bottomRightImageView, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull AppCompatImageView topLeftImageView,
      @NonNull AppCompatImageView topRightImageView) {
    this.rootView = rootView;
    this.bottomLeftImageView = bottomLeftImageView;
    this.bottomRightImageView = bottomRightImageView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.topLeftImageView = topLeftImageView;
    this.topRightImageView = topRightImageView;
  }

  @NonNull
  public static WidgetCoverThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // There is no detached mode here: the views always go into parent, and parent is then bound. A
    // null parent is therefore refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_cover_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCoverThumbnailBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The order here is alphabetical by id name, not by corner. For example, when both
    // topLeftImageView and bottomRightImageView are absent, bottomRightImageView is reported
    // because it is checked first.
    missingId: {
      id = R.id.bottomLeftImageView;
      AppCompatImageView bottomLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImageView == null) {
        break missingId;
      }

      id = R.id.bottomRightImageView;
      AppCompatImageView bottomRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImageView == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.topLeftImageView;
      AppCompatImageView topLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImageView == null) {
        break missingId;
      }

      id = R.id.topRightImageView;
      AppCompatImageView topRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRightImageView == null) {
        break missingId;
      }

      return new WidgetCoverThumbnailBinding(rootView, bottomLeftImageView, bottomRightImageView,
          guidelineHorizontal, guidelineVertical, topLeftImageView, topRightImageView);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
