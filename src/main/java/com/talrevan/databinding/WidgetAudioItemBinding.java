/*
 * Wraps one inflated audio item layout so callers reach its 25 child views through typed final
 * fields instead of repeated id lookups. inflate builds the view tree from
 * R.layout.widget_audio_item and hands the tree's own root to bind. bind finds each child by id in
 * a fixed order and passes them all to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming that id, so a returned binding never holds a null field. The root
 * must be a ConstraintLayout, because bind casts it before constructing the binding.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationLarge;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationMini;
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargePrimaryLabel;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeTertiaryLabel;
import com.talrevan.keakrcomponents.generic.player.TalrevanDefaultPlayer;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRoundThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayKeakInfo;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayVideoAction;

/**
 * The only way to get an instance is through bind, since the constructor is private and inflate
 * also ends in bind.
 */
public final class WidgetAudioItemBinding {
  /**
   * This is the same view object that was passed to bind, after the cast to ConstraintLayout, and
   * it is kept for the life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once from the tree that bind searched, so a re-inflated
   * layout needs a new binding rather than reuse of this one.
   */
  @NonNull
  public final ConstraintLayout audioActionLayout;

  @NonNull
  public final TalrevanQuestMini audioCurrentQuestMini;

  @NonNull
  public final TalrevanLargeTertiaryLabel audioInfo;

  @NonNull
  public final ProgressBar audioLoading;

  @NonNull
  public final TalrevanLargePrimaryLabel audioPrizeInfo;

  @NonNull
  public final TalrevanLargeIconLabel audioPrizeResultLabel;

  @NonNull
  public final TalrevanRoundThumbnail audioRoundThumbnail;

  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TalrevanDefaultPlayer defaultPlayer;

  @NonNull
  public final DonationAnimationLarge donationAnimationLarge;

  @NonNull
  public final DonationAnimationMini donationAnimationMini;

  @NonNull
  public final AppCompatImageView imgForceAnim;

  @NonNull
  public final FrameLayout keakVideoContainer;

  @NonNull
  public final View leftAligner;

  @NonNull
  public final TalrevanOverlayVideoAction overlayAudioAction;

  @NonNull
  public final TalrevanOverlayKeakInfo overlayAudioInfo;

  @NonNull
  public final TalrevanIconView overlayVideoGift;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TalrevanLargeTertiaryLabel progressTime;

  @NonNull
  public final TalrevanNavigationBar shadowNavigationBar;

  @NonNull
  public final AppCompatTextView smartfeedTest;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final View topAligner;

  @NonNull
  public final View topSpace;

  /**
   * Stores its arguments without checks, because bind is its only caller and has already rejected
   * every null before it gets here.
   */
  private WidgetAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioActionLayout,
      @NonNull TalrevanQuestMini audioCurrentQuestMini, @NonNull TalrevanLargeTertiaryLabel audioInfo,
      @NonNull ProgressBar audioLoading, @NonNull TalrevanLargePrimaryLabel audioPrizeInfo,
      @NonNull TalrevanLargeIconLabel audioPrizeResultLabel,
      @NonNull TalrevanRoundThumbnail audioRoundThumbnail,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView, @NonNull View bottomSpace,
      @NonNull TalrevanDefaultPlayer defaultPlayer,
      @NonNull DonationAnimationLarge donationAnimationLarge,
      @NonNull DonationAnimationMini donationAnimationMini,
      @NonNull AppCompatImageView imgForceAnim, @NonNull FrameLayout keakVideoContainer,
      @NonNull View leftAligner, @NonNull TalrevanOverlayVideoAction overlayAudioAction,
      @NonNull TalrevanOverlayKeakInfo overlayAudioInfo, @NonNull TalrevanIconView overlayVideoGift,
      @NonNull ConstraintLayout playerLayout, @NonNull TalrevanLargeTertiaryLabel progressTime,
      @NonNull TalrevanNavigationBar shadowNavigationBar, @NonNull AppCompatTextView smartfeedTest,
      @NonNull View spaceStatusBar, @NonNull View topAligner, @NonNull View topSpace) {
    this.rootView = rootView;
    this.audioActionLayout = audioActionLayout;
    this.audioCurrentQuestMini = audioCurrentQuestMini;
    this.audioInfo = audioInfo;
    this.audioLoading = audioLoading;
    this.audioPrizeInfo = audioPrizeInfo;
    this.audioPrizeResultLabel = audioPrizeResultLabel;
    this.audioRoundThumbnail = audioRoundThumbnail;
    this.beatProtectionIconView = beatProtectionIconView;
    this.bottomSpace = bottomSpace;
    this.defaultPlayer = defaultPlayer;
    this.donationAnimationLarge = donationAnimationLarge;
    this.donationAnimationMini = donationAnimationMini;
    this.imgForceAnim = imgForceAnim;
    this.keakVideoContainer = keakVideoContainer;
    this.leftAligner = leftAligner;
    this.overlayAudioAction = overlayAudioAction;
    this.overlayAudioInfo = overlayAudioInfo;
    this.overlayVideoGift = overlayVideoGift;
    this.playerLayout = playerLayout;
    this.progressTime = progressTime;
    this.shadowNavigationBar = shadowNavigationBar;
    this.smartfeedTest = smartfeedTest;
    this.spaceStatusBar = spaceStatusBar;
    this.topAligner = topAligner;
    this.topSpace = topSpace;
  }

  @NonNull
  public static WidgetAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // that match parent's type, while leaving the add to the next step; the returned view is the
    // layout's own root, not parent.
    View root = inflater.inflate(R.layout.widget_audio_item, parent, false);
    // When attachToParent is true, root is added as the last child of parent; when it is false,
    // the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds on root rather than parent, so the lookups are limited to the freshly inflated tree
    // even after it has been attached.
    return WidgetAudioItemBinding.bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. If rootView is not a ConstraintLayout,
   * every lookup can succeed and the final cast still throws ClassCastException.
   */
  @NonNull
  public static WidgetAudioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below, with id still holding the id that failed. Control only reaches the throw through such
    // a break.
    missingId: {
      // The lookups run in a fixed order and stop at the first break, so only one missing view is
      // ever reported. For example, if audio_loading and progress_time are both absent, the
      // message names audio_loading alone.
      id = R.id.audio_action_layout;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id. The generic result is cast to the declared type on assignment, so a view of another
      // class carrying this id throws ClassCastException here instead of failing the null check.
      ConstraintLayout audioActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioActionLayout == null) {
        break missingId;
      }

      id = R.id.audioCurrentQuestMini;
      TalrevanQuestMini audioCurrentQuestMini = ViewBindings.findChildViewById(rootView, id);
      if (audioCurrentQuestMini == null) {
        break missingId;
      }

      id = R.id.audioInfo;
      TalrevanLargeTertiaryLabel audioInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioInfo == null) {
        break missingId;
      }

      id = R.id.audio_loading;
      ProgressBar audioLoading = ViewBindings.findChildViewById(rootView, id);
      if (audioLoading == null) {
        break missingId;
      }

      id = R.id.audioPrizeInfo;
      TalrevanLargePrimaryLabel audioPrizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioPrizeInfo == null) {
        break missingId;
      }

      id = R.id.audioPrizeResultLabel;
      TalrevanLargeIconLabel audioPrizeResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioPrizeResultLabel == null) {
        break missingId;
      }

      id = R.id.audio_round_thumbnail;
      TalrevanRoundThumbnail audioRoundThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (audioRoundThumbnail == null) {
        break missingId;
      }

      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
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

      id = R.id.donationAnimationLarge;
      DonationAnimationLarge donationAnimationLarge = ViewBindings.findChildViewById(rootView, id);
      if (donationAnimationLarge == null) {
        break missingId;
      }

      id = R.id.donationAnimationMini;
      DonationAnimationMini donationAnimationMini = ViewBindings.findChildViewById(rootView, id);
      if (donationAnimationMini == null) {
        break missingId;
      }

      id = R.id.img_force_anim;
      AppCompatImageView imgForceAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgForceAnim == null) {
        break missingId;
      }

      id = R.id.keak_video_container;
      FrameLayout keakVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (keakVideoContainer == null) {
        break missingId;
      }

      id = R.id.leftAligner;
      View leftAligner = ViewBindings.findChildViewById(rootView, id);
      if (leftAligner == null) {
        break missingId;
      }

      id = R.id.overlayAudioAction;
      TalrevanOverlayVideoAction overlayAudioAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayAudioAction == null) {
        break missingId;
      }

      id = R.id.overlayAudioInfo;
      TalrevanOverlayKeakInfo overlayAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (overlayAudioInfo == null) {
        break missingId;
      }

      id = R.id.overlayVideoGift;
      TalrevanIconView overlayVideoGift = ViewBindings.findChildViewById(rootView, id);
      if (overlayVideoGift == null) {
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

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // All 25 lookups have succeeded at this point, so the only failure left is the cast of
      // rootView.
      return new WidgetAudioItemBinding((ConstraintLayout) rootView, audioActionLayout,
          audioCurrentQuestMini, audioInfo, audioLoading, audioPrizeInfo, audioPrizeResultLabel,
          audioRoundThumbnail, beatProtectionIconView, bottomSpace, defaultPlayer,
          donationAnimationLarge, donationAnimationMini, imgForceAnim, keakVideoContainer,
          leftAligner, overlayAudioAction, overlayAudioInfo, overlayVideoGift, playerLayout,
          progressTime, shadowNavigationBar, smartfeedTest, spaceStatusBar, topAligner, topSpace);
    }
    // getResourceName turns the int id back into its package:type/entry form so the message is
    // readable. For example, a missing audioInfo gives a message ending in "id/audioInfo".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: a caller gets either a binding with every field set or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
