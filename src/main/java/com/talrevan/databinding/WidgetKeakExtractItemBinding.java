/*
 * Holds typed references to the views of the widget_keak_extract_item layout, whose root is a
 * ConstraintLayout. inflate builds the layout, attaches it to the parent only if asked, and passes
 * the root to bind. bind looks up each required view by resource id in a fixed order and
 * constructs an instance only when all are found, so no field is null. The first missing id stops
 * the lookups and is reported by name in a NullPointerException.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayKeakInfo;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayVideoAction;

/**
 * All fields are final and set once; to bind another hierarchy, call bind or inflate again.
 */
public final class WidgetKeakExtractItemBinding {
  /**
   * The root passed to bind, stored as given rather than looked up, since the lookups only search
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TalrevanLargePrimaryButton extractSeeVideoButton;

  @NonNull
  public final ProgressBar extractVideoProgress;

  @NonNull
  public final AppCompatImageView imgForceAnim;

  @NonNull
  public final ConstraintLayout keakActionLayout;

  @NonNull
  public final ProgressBar keakLoading;

  @NonNull
  public final ImageView keakThumbnail;

  @NonNull
  public final FrameLayout keakVideoContainer;

  @NonNull
  public final TalrevanOverlayKeakInfo overlayKeakInfo;

  @NonNull
  public final TalrevanOverlayVideoAction overlayVideoAction;

  @NonNull
  public final TalrevanNavigationBar shadowNavigationBar;

  @NonNull
  public final AppCompatTextView smartfeedTest;

  @NonNull
  public final View topGradientBackground;

  @NonNull
  public final View topSpace;

  /**
   * Private; only bind calls it, after every argument has been confirmed non-null.
   */
  private WidgetKeakExtractItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull TalrevanLargePrimaryButton extractSeeVideoButton,
      @NonNull ProgressBar extractVideoProgress, @NonNull AppCompatImageView imgForceAnim,
      @NonNull ConstraintLayout keakActionLayout, @NonNull ProgressBar keakLoading,
      @NonNull ImageView keakThumbnail, @NonNull FrameLayout keakVideoContainer,
      @NonNull TalrevanOverlayKeakInfo overlayKeakInfo,
      @NonNull TalrevanOverlayVideoAction overlayVideoAction,
      @NonNull TalrevanNavigationBar shadowNavigationBar, @NonNull AppCompatTextView smartfeedTest,
      @NonNull View topGradientBackground, @NonNull View topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.extractSeeVideoButton = extractSeeVideoButton;
    this.extractVideoProgress = extractVideoProgress;
    this.imgForceAnim = imgForceAnim;
    this.keakActionLayout = keakActionLayout;
    this.keakLoading = keakLoading;
    this.keakThumbnail = keakThumbnail;
    this.keakVideoContainer = keakVideoContainer;
    this.overlayKeakInfo = overlayKeakInfo;
    this.overlayVideoAction = overlayVideoAction;
    this.shadowNavigationBar = shadowNavigationBar;
    this.smartfeedTest = smartfeedTest;
    this.topGradientBackground = topGradientBackground;
    this.topSpace = topSpace;
  }

  @NonNull
  public static WidgetKeakExtractItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's own root; with true the
    // inflater would return parent, and bind would then search the parent's children. The parent
    // is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.widget_keak_extract_item, parent, false);
    // Attachment is done by hand instead, which keeps root pointing at the inflated item.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and a view is missing, the root has already been added to the
    // parent before bind throws.
    return bind(root);
  }

  @NonNull
  public static WidgetKeakExtractItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before the lookup, so a break leaves it naming the view that failed. The
    // order here decides which id is reported when several are absent: with both keak_loading and
    // topSpace missing, keak_loading is named.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.extractSeeVideoButton;
      TalrevanLargePrimaryButton extractSeeVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (extractSeeVideoButton == null) {
        break missingId;
      }

      id = R.id.extractVideoProgress;
      ProgressBar extractVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (extractVideoProgress == null) {
        break missingId;
      }

      id = R.id.img_force_anim;
      AppCompatImageView imgForceAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgForceAnim == null) {
        break missingId;
      }

      id = R.id.keak_action_layout;
      ConstraintLayout keakActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (keakActionLayout == null) {
        break missingId;
      }

      id = R.id.keak_loading;
      ProgressBar keakLoading = ViewBindings.findChildViewById(rootView, id);
      if (keakLoading == null) {
        break missingId;
      }

      id = R.id.keak_thumbnail;
      ImageView keakThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (keakThumbnail == null) {
        break missingId;
      }

      id = R.id.keak_video_container;
      FrameLayout keakVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (keakVideoContainer == null) {
        break missingId;
      }

      id = R.id.overlayKeakInfo;
      TalrevanOverlayKeakInfo overlayKeakInfo = ViewBindings.findChildViewById(rootView, id);
      if (overlayKeakInfo == null) {
        break missingId;
      }

      id = R.id.overlayVideoAction;
      TalrevanOverlayVideoAction overlayVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoAction == null) {
        break missingId;
      }

      id = R.id.shadowNavigationBar;
      TalrevanNavigationBar shadowNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowNavigationBar == null) {
        break missingId;
      }

      id = R.id.smartfeed_test;
      AppCompatTextView smartfeedTest = ViewBindings.findChildViewById(rootView, id);
      if (smartfeedTest == null) {
        break missingId;
      }

      id = R.id.top_gradient_background;
      View topGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (topGradientBackground == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException rather than the missing-view
      // error.
      return new WidgetKeakExtractItemBinding((ConstraintLayout) rootView, bottomSpace,
          extractSeeVideoButton, extractVideoProgress, imgForceAnim, keakActionLayout, keakLoading,
          keakThumbnail, keakVideoContainer, overlayKeakInfo, overlayVideoAction,
          shadowNavigationBar, smartfeedTest, topGradientBackground, topSpace);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
