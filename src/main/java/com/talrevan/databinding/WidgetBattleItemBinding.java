/*
 * Holds typed references to the views of the widget_battle_item layout so callers can reach them
 * without repeated lookups. inflate builds the layout from resources, attaches it to a parent only
 * if asked, and then hands the root to bind. bind looks up each required child by its resource id
 * in a fixed order. Only when every lookup succeeds does it pass all of them to the private
 * constructor, so a built instance never holds a null view. If any lookup fails, bind throws with
 * the resource name of the first id that was not found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconTwoSideLabel;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargePrimaryLabel;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeTertiaryLabel;
import com.talrevan.keakrcomponents.generic.player.TalrevanDefaultPlayer;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayBattleInfo;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayVideoAction;
import com.talrevan.ui.widgets.BattleAnimationView;

/**
 * Every field is final and assigned once in the constructor; to point at a different hierarchy,
 * call bind or inflate again to get a new instance.
 */
public final class WidgetBattleItemBinding {
  /**
   * The root the other views were found under; rootLayout refers to the same object, since bind
   * passes this one view to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout battleActionLayout;

  @NonNull
  public final BattleAnimationView battleAnimationView;

  @NonNull
  public final ConstraintLayout battleLayout;

  @NonNull
  public final ProgressBar battleLoading;

  @NonNull
  public final ImageView battlePrimaryThumbnail;

  @NonNull
  public final TalrevanLargeIconTwoSideLabel battleScoreLabel;

  @NonNull
  public final CardView battleSecondaryLayout;

  @NonNull
  public final ImageView battleSecondaryThumbnail;

  @NonNull
  public final TalrevanLargePrimaryLabel battleTime;

  @NonNull
  public final FrameLayout battleVideoContainer;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TalrevanDefaultPlayer defaultPlayer;

  @NonNull
  public final AppCompatImageView imgForceAnim;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final View leftAligner;

  @NonNull
  public final TalrevanOverlayBattleInfo overlayBattleInfo;

  @NonNull
  public final TalrevanOverlayVideoAction overlayVideoAction;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TalrevanLargeTertiaryLabel progressTime;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanNavigationBar shadowNavigationBar;

  @NonNull
  public final AppCompatTextView smartfeedTest;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final View topAligner;

  @NonNull
  public final View topGradientBackground;

  @NonNull
  public final View topSpace;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these views is null; the constructor itself only stores the arguments.
   */
  private WidgetBattleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout battleActionLayout, @NonNull BattleAnimationView battleAnimationView,
      @NonNull ConstraintLayout battleLayout, @NonNull ProgressBar battleLoading,
      @NonNull ImageView battlePrimaryThumbnail,
      @NonNull TalrevanLargeIconTwoSideLabel battleScoreLabel,
      @NonNull CardView battleSecondaryLayout, @NonNull ImageView battleSecondaryThumbnail,
      @NonNull TalrevanLargePrimaryLabel battleTime, @NonNull FrameLayout battleVideoContainer,
      @NonNull View bottomSpace, @NonNull TalrevanDefaultPlayer defaultPlayer,
      @NonNull AppCompatImageView imgForceAnim, @NonNull ConstraintLayout infoLayout,
      @NonNull View leftAligner, @NonNull TalrevanOverlayBattleInfo overlayBattleInfo,
      @NonNull TalrevanOverlayVideoAction overlayVideoAction,
      @NonNull ConstraintLayout playerLayout, @NonNull TalrevanLargeTertiaryLabel progressTime,
      @NonNull ConstraintLayout rootLayout, @NonNull TalrevanNavigationBar shadowNavigationBar,
      @NonNull AppCompatTextView smartfeedTest, @NonNull View spaceStatusBar,
      @NonNull View topAligner, @NonNull View topGradientBackground, @NonNull View topSpace) {
    this.rootView = rootView;
    this.battleActionLayout = battleActionLayout;
    this.battleAnimationView = battleAnimationView;
    this.battleLayout = battleLayout;
    this.battleLoading = battleLoading;
    this.battlePrimaryThumbnail = battlePrimaryThumbnail;
    this.battleScoreLabel = battleScoreLabel;
    this.battleSecondaryLayout = battleSecondaryLayout;
    this.battleSecondaryThumbnail = battleSecondaryThumbnail;
    this.battleTime = battleTime;
    this.battleVideoContainer = battleVideoContainer;
    this.bottomSpace = bottomSpace;
    this.defaultPlayer = defaultPlayer;
    this.imgForceAnim = imgForceAnim;
    this.infoLayout = infoLayout;
    this.leftAligner = leftAligner;
    this.overlayBattleInfo = overlayBattleInfo;
    this.overlayVideoAction = overlayVideoAction;
    this.playerLayout = playerLayout;
    this.progressTime = progressTime;
    this.rootLayout = rootLayout;
    this.shadowNavigationBar = shadowNavigationBar;
    this.smartfeedTest = smartfeedTest;
    this.spaceStatusBar = spaceStatusBar;
    this.topAligner = topAligner;
    this.topGradientBackground = topGradientBackground;
    this.topSpace = topSpace;
  }

  @NonNull
  public static WidgetBattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: with true, LayoutInflater
    // returns the parent rather than the inflated layout, and bind would then search the parent's
    // children instead of this item's. Passing the parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.widget_battle_item, parent, false);
    // When requested, the root is added to the parent by hand after inflation, which gives the
    // same attachment without changing what root refers to.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static WidgetBattleItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and updated before each lookup, so when a break
    // leaves the block it still holds the id that failed, which the error message below reports.
    int id;
    // Each break missingId jumps past the return straight to the throw below. Because the lookups
    // run in this order, with two absent views the one checked first is named: if both
    // battle_loading and top_space are missing, the message names battle_loading.
    missingId: {
      id = R.id.battle_action_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      ConstraintLayout battleActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (battleActionLayout == null) {
        break missingId;
      }

      id = R.id.battle_animation_view;
      BattleAnimationView battleAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (battleAnimationView == null) {
        break missingId;
      }

      id = R.id.battle_layout;
      ConstraintLayout battleLayout = ViewBindings.findChildViewById(rootView, id);
      if (battleLayout == null) {
        break missingId;
      }

      id = R.id.battle_loading;
      ProgressBar battleLoading = ViewBindings.findChildViewById(rootView, id);
      if (battleLoading == null) {
        break missingId;
      }

      id = R.id.battle_primary_thumbnail;
      ImageView battlePrimaryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (battlePrimaryThumbnail == null) {
        break missingId;
      }

      id = R.id.battleScoreLabel;
      TalrevanLargeIconTwoSideLabel battleScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (battleScoreLabel == null) {
        break missingId;
      }

      id = R.id.battle_secondary_layout;
      CardView battleSecondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (battleSecondaryLayout == null) {
        break missingId;
      }

      id = R.id.battle_secondary_thumbnail;
      ImageView battleSecondaryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (battleSecondaryThumbnail == null) {
        break missingId;
      }

      id = R.id.battle_time;
      TalrevanLargePrimaryLabel battleTime = ViewBindings.findChildViewById(rootView, id);
      if (battleTime == null) {
        break missingId;
      }

      id = R.id.battle_video_container;
      FrameLayout battleVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (battleVideoContainer == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.defaultPlayer;
      TalrevanDefaultPlayer defaultPlayer = ViewBindings.findChildViewById(rootView, id);
      if (defaultPlayer == null) {
        break missingId;
      }

      id = R.id.img_force_anim;
      AppCompatImageView imgForceAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgForceAnim == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.leftAligner;
      View leftAligner = ViewBindings.findChildViewById(rootView, id);
      if (leftAligner == null) {
        break missingId;
      }

      id = R.id.overlayBattleInfo;
      TalrevanOverlayBattleInfo overlayBattleInfo = ViewBindings.findChildViewById(rootView, id);
      if (overlayBattleInfo == null) {
        break missingId;
      }

      id = R.id.overlayVideoAction;
      TalrevanOverlayVideoAction overlayVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoAction == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TalrevanLargeTertiaryLabel progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, taken by cast rather than looked up, because
      // findChildViewById would not find the root. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, before the remaining ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.topAligner;
      View topAligner = ViewBindings.findChildViewById(rootView, id);
      if (topAligner == null) {
        break missingId;
      }

      id = R.id.top_gradient_background;
      View topGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (topGradientBackground == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all arguments are non-null;
      // rootView and rootLayout are the same object.
      return new WidgetBattleItemBinding((ConstraintLayout) rootView, battleActionLayout,
          battleAnimationView, battleLayout, battleLoading, battlePrimaryThumbnail, battleScoreLabel,
          battleSecondaryLayout, battleSecondaryThumbnail, battleTime, battleVideoContainer,
          bottomSpace, defaultPlayer, imgForceAnim, infoLayout, leftAligner, overlayBattleInfo,
          overlayVideoAction, playerLayout, progressTime, rootLayout, shadowNavigationBar,
          smartfeedTest, spaceStatusBar, topAligner, topGradientBackground, topSpace);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message identifies the view by name; it throws Resources.NotFoundException if the id is
    // unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids fails here, at bind time, rather than later on a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
