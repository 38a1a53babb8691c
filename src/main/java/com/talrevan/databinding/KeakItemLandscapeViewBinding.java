/*
 * Turns an already inflated landscape item layout into typed view references. bind looks up each
 * required child by id in a fixed order inside a labeled block, then passes the results to the
 * private constructor, which stores them in final fields. The first lookup that returns null
 * leaves the block, and the resource name of its id goes into a NullPointerException. The root
 * must be a ConstraintLayout, and it is held twice: once as rootView and once as
 * keakItemLandscapeView.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeTertiaryVerticalLabel;
import com.talrevan.keakrcomponents.generic.player.TalrevanVerticalPlayer;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayKeakLandscapeInfo;

public final class KeakItemLandscapeViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgForceAnimLandscape;

  @NonNull
  public final ConstraintLayout keakItemLandscapeLayout;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object as rootView.
   * keakItemLandscapeLayout, by contrast, is a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout keakItemLandscapeView;

  @NonNull
  public final AppCompatImageView keakThumbnailLandscapeImageView;

  @NonNull
  public final AppCompatImageView navRotationLandscape;

  @NonNull
  public final TalrevanOverlayKeakLandscapeInfo overlayKeakLandscapeInfo;

  @NonNull
  public final View spaceStatusBarBottom;

  @NonNull
  public final View spaceStatusBarTop;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TalrevanVerticalPlayer verticalPlayer;

  @NonNull
  public final TalrevanLargeTertiaryVerticalLabel verticalProgressTime;

  /**
   * Private, so bind is the only way to build an instance, and every field comes from a lookup
   * that succeeded. The argument order must match the call in bind.
   */
  private KeakItemLandscapeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgForceAnimLandscape,
      @NonNull ConstraintLayout keakItemLandscapeLayout,
      @NonNull ConstraintLayout keakItemLandscapeView,
      @NonNull AppCompatImageView keakThumbnailLandscapeImageView,
      @NonNull AppCompatImageView navRotationLandscape,
      @NonNull TalrevanOverlayKeakLandscapeInfo overlayKeakLandscapeInfo,
      @NonNull View spaceStatusBarBottom, @NonNull View spaceStatusBarTop, @NonNull View topShadow,
      @NonNull TalrevanVerticalPlayer verticalPlayer,
      @NonNull TalrevanLargeTertiaryVerticalLabel verticalProgressTime) {
    this.rootView = rootView;
    this.imgForceAnimLandscape = imgForceAnimLandscape;
    this.keakItemLandscapeLayout = keakItemLandscapeLayout;
    this.keakItemLandscapeView = keakItemLandscapeView;
    this.keakThumbnailLandscapeImageView = keakThumbnailLandscapeImageView;
    this.navRotationLandscape = navRotationLandscape;
    this.overlayKeakLandscapeInfo = overlayKeakLandscapeInfo;
    this.spaceStatusBarBottom = spaceStatusBarBottom;
    this.spaceStatusBarTop = spaceStatusBarTop;
    this.topShadow = topShadow;
    this.verticalPlayer = verticalPlayer;
    this.verticalProgressTime = verticalProgressTime;
  }

  @NonNull
  public static KeakItemLandscapeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and falls through to the throw below, with id still holding
    // the failed lookup; later lookups never run. If topShadow is absent, the message names
    // topShadow even when verticalPlayer is missing too.
    missingId: {
      id = R.id.imgForceAnimLandscape;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared type, so a view of an unrelated class fails with ClassCastException rather
      // than null.
      AppCompatImageView imgForceAnimLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imgForceAnimLandscape == null) {
        break missingId;
      }

      id = R.id.keakItemLandscapeLayout;
      ConstraintLayout keakItemLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (keakItemLandscapeLayout == null) {
        break missingId;
      }

      // The cast runs after two lookups. If either of them is missing, a root that is not a
      // ConstraintLayout is reported as a missing view; otherwise it fails here with
      // ClassCastException.
      ConstraintLayout keakItemLandscapeView = (ConstraintLayout) rootView;

      id = R.id.keakThumbnailLandscapeImageView;
      AppCompatImageView keakThumbnailLandscapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (keakThumbnailLandscapeImageView == null) {
        break missingId;
      }

      id = R.id.navRotationLandscape;
      AppCompatImageView navRotationLandscape = ViewBindings.findChildViewById(rootView, id);
      if (navRotationLandscape == null) {
        break missingId;
      }

      id = R.id.overlayKeakLandscapeInfo;
      TalrevanOverlayKeakLandscapeInfo overlayKeakLandscapeInfo = ViewBindings.findChildViewById(rootView, id);
      if (overlayKeakLandscapeInfo == null) {
        break missingId;
      }

      id = R.id.space_status_bar_bottom;
      View spaceStatusBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarBottom == null) {
        break missingId;
      }

      id = R.id.space_status_bar_top;
      View spaceStatusBarTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarTop == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.verticalPlayer;
      TalrevanVerticalPlayer verticalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlayer == null) {
        break missingId;
      }

      id = R.id.verticalProgressTime;
      TalrevanLargeTertiaryVerticalLabel verticalProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressTime == null) {
        break missingId;
      }

      return new KeakItemLandscapeViewBinding((ConstraintLayout) rootView, imgForceAnimLandscape,
          keakItemLandscapeLayout, keakItemLandscapeView, keakThumbnailLandscapeImageView,
          navRotationLandscape, overlayKeakLandscapeInfo, spaceStatusBarBottom, spaceStatusBarTop,
          topShadow, verticalPlayer, verticalProgressTime);
    }
    // getResourceName gives the id in package:type/entry form. For an id with no resource it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
