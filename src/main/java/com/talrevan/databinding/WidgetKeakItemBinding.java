/*
 * Gives typed access to the views of the widget_keak_item layout. inflate builds the tree without
 * attaching it, adds it to parent only when asked, and passes the root to bind. bind looks up 27
 * required children one by one in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The keakLandscapeView child is not stored as a view but wrapped
 * by KeakItemLandscapeViewBinding.bind, so this binding holds a nested binding for that subtree.
 * All fields are final and set once in the private constructor, which only bind calls.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconLabel;
import com.talrevan.keakrcomponents.generic.player.TalrevanDefaultPlayer;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayKeakInfo;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayVideoAction;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;

public final class WidgetKeakItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind throws rather than construct
   * with a missing view. This one is typed as plain View, so any view class under
   * R.id.bottom_space satisfies the lookup.
   */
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
  public final ConstraintLayout keakActionLayout;

  @NonNull
  public final TalrevanQuestMini keakCurrentQuestMini;

  @NonNull
  public final TalrevanLargeTertiaryLabel keakInfo;

  /**
   * Holds a binding, not a view: the view found under R.id.keakLandscapeView is handed to
   * KeakItemLandscapeViewBinding.bind, and its fields reach into that subtree.
   */
  @NonNull
  public final KeakItemLandscapeViewBinding keakLandscapeView;

  @NonNull
  public final ProgressBar keakLoading;

  @NonNull
  public final TalrevanSmallIconLabel keakPrivacyStatusLabel;

  @NonNull
  public final TalrevanLargePrimaryLabel keakPrizeInfo;

  @NonNull
  public final TalrevanLargeIconLabel keakPrizeResultLabel;

  @NonNull
  public final ImageView keakThumbnail;

  @NonNull
  public final FrameLayout keakVideoContainer;

  /**
   * Like bottomSpace, spaceStatusBar and topAligner, this is a plain View, so the lookup checks
   * only that the id exists, not the class.
   */
  @NonNull
  public final View leftAligner;

  @NonNull
  public final TalrevanIconView navRotationImg;

  @NonNull
  public final TalrevanOverlayKeakInfo overlayKeakInfo;

  @NonNull
  public final TalrevanOverlayVideoAction overlayVideoAction;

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
  public final TalrevanTooltip tooltipLandscape;

  @NonNull
  public final View topAligner;

  /**
   * Private and called only from bind after every lookup has succeeded. Arguments follow the field
   * order, with the nested binding in keakLandscapeView's slot.
   */
  private WidgetKeakItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull TalrevanDefaultPlayer defaultPlayer,
      @NonNull DonationAnimationLarge donationAnimationLarge,
      @NonNull DonationAnimationMini donationAnimationMini,
      @NonNull AppCompatImageView imgForceAnim, @NonNull ConstraintLayout keakActionLayout,
      @NonNull TalrevanQuestMini keakCurrentQuestMini, @NonNull TalrevanLargeTertiaryLabel keakInfo,
      @NonNull KeakItemLandscapeViewBinding keakLandscapeView, @NonNull ProgressBar keakLoading,
      @NonNull TalrevanSmallIconLabel keakPrivacyStatusLabel,
      @NonNull TalrevanLargePrimaryLabel keakPrizeInfo,
      @NonNull TalrevanLargeIconLabel keakPrizeResultLabel, @NonNull ImageView keakThumbnail,
      @NonNull FrameLayout keakVideoContainer, @NonNull View leftAligner,
      @NonNull TalrevanIconView navRotationImg, @NonNull TalrevanOverlayKeakInfo overlayKeakInfo,
      @NonNull TalrevanOverlayVideoAction overlayVideoAction,
      @NonNull TalrevanIconView overlayVideoGift, @NonNull ConstraintLayout playerLayout,
      @NonNull TalrevanLargeTertiaryLabel progressTime,
      @NonNull TalrevanNavigationBar shadowNavigationBar, @NonNull AppCompatTextView smartfeedTest,
      @NonNull View spaceStatusBar, @NonNull TalrevanTooltip tooltipLandscape,
      @NonNull View topAligner) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.defaultPlayer = defaultPlayer;
    this.donationAnimationLarge = donationAnimationLarge;
    this.donationAnimationMini = donationAnimationMini;
    this.imgForceAnim = imgForceAnim;
    this.keakActionLayout = keakActionLayout;
    this.keakCurrentQuestMini = keakCurrentQuestMini;
    this.keakInfo = keakInfo;
    this.keakLandscapeView = keakLandscapeView;
    this.keakLoading = keakLoading;
    this.keakPrivacyStatusLabel = keakPrivacyStatusLabel;
    this.keakPrizeInfo = keakPrizeInfo;
    this.keakPrizeResultLabel = keakPrizeResultLabel;
    this.keakThumbnail = keakThumbnail;
    this.keakVideoContainer = keakVideoContainer;
    this.leftAligner = leftAligner;
    this.navRotationImg = navRotationImg;
    this.overlayKeakInfo = overlayKeakInfo;
    this.overlayVideoAction = overlayVideoAction;
    this.overlayVideoGift = overlayVideoGift;
    this.playerLayout = playerLayout;
    this.progressTime = progressTime;
    this.shadowNavigationBar = shadowNavigationBar;
    this.smartfeedTest = smartfeedTest;
    this.spaceStatusBar = spaceStatusBar;
    this.tooltipLandscape = tooltipLandscape;
    this.topAligner = topAligner;
  }

  @NonNull
  public static WidgetKeakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_keak_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already
    // attached when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static WidgetKeakItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Each step sets id before searching, so the code after the block reports exactly the first
      // absent view. Example: with bottom_space present and defaultPlayer absent, the break
      // happens at the second step and id still holds R.id.defaultPlayer.
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.defaultPlayer;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view found under this id but of another class fails with ClassCastException here, not with
      // the missing-view exception.
      TalrevanDefaultPlayer defaultPlayer = ViewBindings.findChildViewById(rootView, id);
      if (defaultPlayer == null) {
        break missingId;
      }

      id = R.id.donationAnimationLarge;
      // The two donation animations have different classes, so a swap of their ids in the layout
      // fails with ClassCastException instead of binding the wrong view.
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

      id = R.id.keak_action_layout;
      // keakActionLayout and playerLayout are both ConstraintLayout, so only their ids tell them
      // apart; a swap in the layout would pass bind unnoticed.
      ConstraintLayout keakActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (keakActionLayout == null) {
        break missingId;
      }

      id = R.id.keakCurrentQuestMini;
      TalrevanQuestMini keakCurrentQuestMini = ViewBindings.findChildViewById(rootView, id);
      if (keakCurrentQuestMini == null) {
        break missingId;
      }

      id = R.id.keakInfo;
      // keakInfo and progressTime share the class TalrevanLargeTertiaryLabel, so an id mix-up
      // between them would likewise not be caught here.
      TalrevanLargeTertiaryLabel keakInfo = ViewBindings.findChildViewById(rootView, id);
      if (keakInfo == null) {
        break missingId;
      }

      id = R.id.keakLandscapeView;
      // Looked up as a plain View because this step only checks that the view exists; typed access
      // comes from the nested binding on the next step.
      View keakLandscapeView = ViewBindings.findChildViewById(rootView, id);
      if (keakLandscapeView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the nested bind throws, its exception propagates out
      // of this method and no later view of this layout is checked.
      KeakItemLandscapeViewBinding binding_keakLandscapeView = KeakItemLandscapeViewBinding.bind(keakLandscapeView);

      id = R.id.keak_loading;
      ProgressBar keakLoading = ViewBindings.findChildViewById(rootView, id);
      if (keakLoading == null) {
        break missingId;
      }

      id = R.id.keakPrivacyStatusLabel;
      TalrevanSmallIconLabel keakPrivacyStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (keakPrivacyStatusLabel == null) {
        break missingId;
      }

      id = R.id.keakPrizeInfo;
      TalrevanLargePrimaryLabel keakPrizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (keakPrizeInfo == null) {
        break missingId;
      }

      id = R.id.keakPrizeResultLabel;
      TalrevanLargeIconLabel keakPrizeResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (keakPrizeResultLabel == null) {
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

      id = R.id.leftAligner;
      View leftAligner = ViewBindings.findChildViewById(rootView, id);
      if (leftAligner == null) {
        break missingId;
      }

      id = R.id.navRotationImg;
      // navRotationImg and overlayVideoGift are both TalrevanIconView and are told apart only by
      // id.
      TalrevanIconView navRotationImg = ViewBindings.findChildViewById(rootView, id);
      if (navRotationImg == null) {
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

      id = R.id.tooltipLandscape;
      TalrevanTooltip tooltipLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLandscape == null) {
        break missingId;
      }

      id = R.id.topAligner;
      // Last lookup: getting past it means all 27 children were found.
      View topAligner = ViewBindings.findChildViewById(rootView, id);
      if (topAligner == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child was found.
      return new WidgetKeakItemBinding((ConstraintLayout) rootView, bottomSpace, defaultPlayer,
          donationAnimationLarge, donationAnimationMini, imgForceAnim, keakActionLayout,
          keakCurrentQuestMini, keakInfo, binding_keakLandscapeView, keakLoading,
          keakPrivacyStatusLabel, keakPrizeInfo, keakPrizeResultLabel, keakThumbnail,
          keakVideoContainer, leftAligner, navRotationImg, overlayKeakInfo, overlayVideoAction,
          overlayVideoGift, playerLayout, progressTime, shadowNavigationBar, smartfeedTest,
          spaceStatusBar, tooltipLandscape, topAligner);
    }
    // Reached only through a break. id names the first missing view, and getResourceName renders
    // it as text such as package:id/keak_loading for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
