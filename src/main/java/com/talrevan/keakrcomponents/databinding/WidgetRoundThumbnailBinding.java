/*
 * Binds a layout made of eight guidelines, a hole image and a thumbnail image, inflated straight
 * into a container the caller supplies. inflate attaches the layout's children to the container
 * and passes the container to bind, which fetches all ten children by id in a fixed order. If
 * every lookup succeeds, the binding keeps the container as its root along with the ten views.
 * Otherwise bind stops at the first absent child and throws with that child's resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetRoundThumbnailBinding {
  @NonNull
  private final View rootView;

  /**
   * Four guidelines frame the thumbnail area and four more carry the shadow prefix; bind succeeds
   * only when all eight are present.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineShadowBottom;

  @NonNull
  public final Guideline guidelineShadowEnd;

  @NonNull
  public final Guideline guidelineShadowStart;

  @NonNull
  public final Guideline guidelineShadowTop;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView roundThumbnailHole;

  @NonNull
  public final AppCompatImageView roundThumbnailImageView;

  private WidgetRoundThumbnailBinding(@NonNull View rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineShadowBottom, @NonNull Guideline guidelineShadowEnd,
      @NonNull Guideline guidelineShadowStart, @NonNull Guideline guidelineShadowTop,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ImageView roundThumbnailHole,
      @NonNull AppCompatImageView roundThumbnailImageView) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineShadowBottom = guidelineShadowBottom;
    this.guidelineShadowEnd = guidelineShadowEnd;
    this.guidelineShadowStart = guidelineShadowStart;
    this.guidelineShadowTop = guidelineShadowTop;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.roundThumbnailHole = roundThumbnailHole;
    this.roundThumbnailImageView = roundThumbnailImageView;
  }

  @NonNull
  public static WidgetRoundThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check makes a missing parent fail here, with the argument named, before any
    // inflation work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With the two-argument form the inflated views are added to parent, which is why bind
    // receives parent rather than a separate inflated root.
    inflater.inflate(R.layout.widget_round_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRoundThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, keeping its id for the error.
    int id;
    // The order of lookups decides what the error reports. If guidelineEnd and roundThumbnailHole
    // are both missing, the block is left at guidelineEnd, so only that id appears.
    missingId: {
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

      id = R.id.guidelineShadowBottom;
      Guideline guidelineShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowBottom == null) {
        break missingId;
      }

      id = R.id.guidelineShadowEnd;
      Guideline guidelineShadowEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowEnd == null) {
        break missingId;
      }

      id = R.id.guidelineShadowStart;
      Guideline guidelineShadowStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowStart == null) {
        break missingId;
      }

      id = R.id.guidelineShadowTop;
      Guideline guidelineShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineShadowTop == null) {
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

      // The hole is typed as a plain ImageView, while the thumbnail below is an
      // AppCompatImageView. Each lookup's declared type must match the view the layout holds under
      // that id, or the typed assignment fails with a ClassCastException.
      id = R.id.roundThumbnailHole;
      ImageView roundThumbnailHole = ViewBindings.findChildViewById(rootView, id);
      if (roundThumbnailHole == null) {
        break missingId;
      }

      id = R.id.roundThumbnailImageView;
      AppCompatImageView roundThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundThumbnailImageView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views, so every field of the binding
      // is set.
      return new WidgetRoundThumbnailBinding(rootView, guidelineBottom, guidelineEnd,
          guidelineShadowBottom, guidelineShadowEnd, guidelineShadowStart, guidelineShadowTop,
          guidelineStart, guidelineTop, roundThumbnailHole, roundThumbnailImageView);
    }
    // id still holds the value from the failing step, and getResourceName turns it into a readable
    // name, for example one ending in ":id/roundThumbnailHole".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
