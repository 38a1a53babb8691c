/*
 * Holds typed references to the views of the widget_live_item layout, so callers reach them
 * through fields instead of repeated id lookups. A caller either calls inflate, which builds the
 * layout and hands its root to bind, or passes an already inflated root straight to bind. bind
 * looks up thirty views by id in a fixed order and throws at the first one it cannot find. Only
 * when all thirty are present does it call the private constructor, so every public field is set
 * and none is null. After that the object only holds the references and shares no other state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationLarge;
import com.talrevan.keakrcomponents.animations.donation.DonationAnimationMini;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.player.TalrevanDefaultPlayer;
import com.talrevan.keakrcomponents.inputs.TalrevanTransparentInput;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLiveAudience;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayLiveActionAudience;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.ui.widgets.LivePendingTimeView;

public final class WidgetLiveItemBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout. It is private, so callers reach the
   * layout's children through the public fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, it is set once in the constructor from a view that bind has
   * already found, so it is never null and never reassigned.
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
  public final FadingEdgeLayout fadingEdgeLayout;

  /**
   * One of five public ConstraintLayout fields. They differ only by the id bind looked them up
   * with, so the field name is the only guide to which one is which.
   */
  @NonNull
  public final ConstraintLayout liveActionLayout;

  @NonNull
  public final RecyclerView liveCommentsRecyclerView;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and is not drawn. It is
   * still required, so bind throws if its id is missing from the layout.
   */
  @NonNull
  public final Guideline liveCommentsTopGuideLine;

  @NonNull
  public final TalrevanTransparentInput liveCommentsWrite;

  @NonNull
  public final ProgressBar liveLoading;

  @NonNull
  public final AppCompatImageView livePendingBackground;

  @NonNull
  public final TalrevanBodyTextView livePendingBody;

  @NonNull
  public final TalrevanLargeNoBackgroundButton livePendingDelete;

  @NonNull
  public final TalrevanLargePrimaryButton livePendingStartNow;

  @NonNull
  public final TalrevanHeadingTextView livePendingText;

  /**
   * A view class from this app's own ui package. bind only finds it by id and assigns it; it does
   * nothing with the view's own contents.
   */
  @NonNull
  public final LivePendingTimeView livePendingTimeView;

  @NonNull
  public final ConstraintLayout liveReplayPlayerLayout;

  @NonNull
  public final ImageView liveThumbnail;

  @NonNull
  public final FrameLayout liveVideoContainer;

  @NonNull
  public final TalrevanBodyTextView livestreamCompletedBody;

  @NonNull
  public final TalrevanLargePrimaryButton livestreamCompletedButton;

  @NonNull
  public final ConstraintLayout livestreamCompletedLayout;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedTitle;

  @NonNull
  public final ConstraintLayout livestreamEmptyLayout;

  @NonNull
  public final ConstraintLayout livestreamPendingLayout;

  @NonNull
  public final TalrevanNavigationBarLiveAudience navigationBarLiveAudience;

  @NonNull
  public final TalrevanOverlayLiveActionAudience overlayLiveActionAudience;

  @NonNull
  public final AppCompatTextView smartfeedTest;

  /**
   * Found under the snake-case id top_gradient_background, unlike the camelCase ids used for most
   * other fields. The field name and the id are separate, so renaming one does not rename the
   * other.
   */
  @NonNull
  public final View topGradientBackground;

  /**
   * Like bottomSpace and topGradientBackground, this is a plain View. A layout change to a
   * subclass keeps compiling, but callers then get no subclass methods through it.
   */
  @NonNull
  public final View topSpace;

  /**
   * Private so that bind, which has already checked every view, is the only way in. Arguments must
   * follow this exact order. Several share a type (five ConstraintLayouts, three plain Views, two
   * TalrevanBodyTextViews, two TalrevanHeadingTextViews, two TalrevanLargePrimaryButtons), so a swap would
   * still compile but wire the wrong view to a field.
   */
  private WidgetLiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull TalrevanDefaultPlayer defaultPlayer,
      @NonNull DonationAnimationLarge donationAnimationLarge,
      @NonNull DonationAnimationMini donationAnimationMini,
      @NonNull FadingEdgeLayout fadingEdgeLayout, @NonNull ConstraintLayout liveActionLayout,
      @NonNull RecyclerView liveCommentsRecyclerView,
      @NonNull Guideline liveCommentsTopGuideLine,
      @NonNull TalrevanTransparentInput liveCommentsWrite, @NonNull ProgressBar liveLoading,
      @NonNull AppCompatImageView livePendingBackground, @NonNull TalrevanBodyTextView livePendingBody,
      @NonNull TalrevanLargeNoBackgroundButton livePendingDelete,
      @NonNull TalrevanLargePrimaryButton livePendingStartNow,
      @NonNull TalrevanHeadingTextView livePendingText,
      @NonNull LivePendingTimeView livePendingTimeView,
      @NonNull ConstraintLayout liveReplayPlayerLayout, @NonNull ImageView liveThumbnail,
      @NonNull FrameLayout liveVideoContainer, @NonNull TalrevanBodyTextView livestreamCompletedBody,
      @NonNull TalrevanLargePrimaryButton livestreamCompletedButton,
      @NonNull ConstraintLayout livestreamCompletedLayout,
      @NonNull TalrevanHeadingTextView livestreamCompletedTitle,
      @NonNull ConstraintLayout livestreamEmptyLayout,
      @NonNull ConstraintLayout livestreamPendingLayout,
      @NonNull TalrevanNavigationBarLiveAudience navigationBarLiveAudience,
      @NonNull TalrevanOverlayLiveActionAudience overlayLiveActionAudience,
      @NonNull AppCompatTextView smartfeedTest, @NonNull View topGradientBackground,
      @NonNull View topSpace) {
    // Plain assignments with no checks of their own, relying on bind having checked every argument
    // first.
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.defaultPlayer = defaultPlayer;
    this.donationAnimationLarge = donationAnimationLarge;
    this.donationAnimationMini = donationAnimationMini;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.liveActionLayout = liveActionLayout;
    this.liveCommentsRecyclerView = liveCommentsRecyclerView;
    this.liveCommentsTopGuideLine = liveCommentsTopGuideLine;
    this.liveCommentsWrite = liveCommentsWrite;
    this.liveLoading = liveLoading;
    this.livePendingBackground = livePendingBackground;
    this.livePendingBody = livePendingBody;
    this.livePendingDelete = livePendingDelete;
    this.livePendingStartNow = livePendingStartNow;
    this.livePendingText = livePendingText;
    this.livePendingTimeView = livePendingTimeView;
    this.liveReplayPlayerLayout = liveReplayPlayerLayout;
    this.liveThumbnail = liveThumbnail;
    this.liveVideoContainer = liveVideoContainer;
    this.livestreamCompletedBody = livestreamCompletedBody;
    this.livestreamCompletedButton = livestreamCompletedButton;
    this.livestreamCompletedLayout = livestreamCompletedLayout;
    this.livestreamCompletedTitle = livestreamCompletedTitle;
    this.livestreamEmptyLayout = livestreamEmptyLayout;
    this.livestreamPendingLayout = livestreamPendingLayout;
    this.navigationBarLiveAudience = navigationBarLiveAudience;
    this.overlayLiveActionAudience = overlayLiveActionAudience;
    this.smartfeedTest = smartfeedTest;
    this.topGradientBackground = topGradientBackground;
    this.topSpace = topSpace;
  }

  @NonNull
  public static WidgetLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent's type without adding the view. A null parent is allowed and yields a root without
    // those params.
    View root = inflater.inflate(R.layout.widget_live_item, parent, false);
    // Attaching by hand, rather than through the inflater, keeps the inflated root as the value
    // passed to bind; an attaching inflate would return the parent instead. A true flag with a
    // null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so inflate fails the same way bind does if the layout lacks any
    // expected id.
    return bind(root);
  }

  /**
   * Works with any root whose children carry these thirty ids. The root must itself be a
   * ConstraintLayout, or the cast at the return throws ClassCastException, and only after all
   * thirty lookups have succeeded.
   */
  @NonNull
  public static WidgetLiveItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and reassigned before each lookup, so when a break
    // leaves the block it still holds the id that was not found.
    int id;
    // A labelled block in place of nested ifs: each failed lookup breaks out to the shared error
    // path, and the return inside is reached only when every view was found. The lookup order
    // decides which id is reported when several are missing; with both bottomSpace and topSpace
    // absent, the error names bottomSpace, because its check comes first.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.defaultPlayer;
      // findChildViewById returns a generic type that is cast to the local's type on assignment. A
      // view with this id but a different class therefore throws ClassCastException here instead
      // of reaching the missing-id message.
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

      id = R.id.fadingEdgeLayout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.liveActionLayout;
      ConstraintLayout liveActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveActionLayout == null) {
        break missingId;
      }

      id = R.id.liveCommentsRecyclerView;
      RecyclerView liveCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.liveCommentsTopGuideLine;
      Guideline liveCommentsTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentsTopGuideLine == null) {
        break missingId;
      }

      id = R.id.liveCommentsWrite;
      TalrevanTransparentInput liveCommentsWrite = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentsWrite == null) {
        break missingId;
      }

      id = R.id.liveLoading;
      ProgressBar liveLoading = ViewBindings.findChildViewById(rootView, id);
      if (liveLoading == null) {
        break missingId;
      }

      id = R.id.livePendingBackground;
      AppCompatImageView livePendingBackground = ViewBindings.findChildViewById(rootView, id);
      if (livePendingBackground == null) {
        break missingId;
      }

      id = R.id.livePendingBody;
      TalrevanBodyTextView livePendingBody = ViewBindings.findChildViewById(rootView, id);
      if (livePendingBody == null) {
        break missingId;
      }

      id = R.id.livePendingDelete;
      TalrevanLargeNoBackgroundButton livePendingDelete = ViewBindings.findChildViewById(rootView, id);
      if (livePendingDelete == null) {
        break missingId;
      }

      id = R.id.livePendingStartNow;
      TalrevanLargePrimaryButton livePendingStartNow = ViewBindings.findChildViewById(rootView, id);
      if (livePendingStartNow == null) {
        break missingId;
      }

      id = R.id.livePendingText;
      TalrevanHeadingTextView livePendingText = ViewBindings.findChildViewById(rootView, id);
      if (livePendingText == null) {
        break missingId;
      }

      id = R.id.livePendingTimeView;
      LivePendingTimeView livePendingTimeView = ViewBindings.findChildViewById(rootView, id);
      if (livePendingTimeView == null) {
        break missingId;
      }

      id = R.id.liveReplayPlayerLayout;
      ConstraintLayout liveReplayPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayPlayerLayout == null) {
        break missingId;
      }

      id = R.id.liveThumbnail;
      ImageView liveThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (liveThumbnail == null) {
        break missingId;
      }

      id = R.id.liveVideoContainer;
      FrameLayout liveVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoContainer == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedBody;
      TalrevanBodyTextView livestreamCompletedBody = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedBody == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedButton;
      TalrevanLargePrimaryButton livestreamCompletedButton = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedButton == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedLayout;
      ConstraintLayout livestreamCompletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedLayout == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTitle;
      TalrevanHeadingTextView livestreamCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTitle == null) {
        break missingId;
      }

      id = R.id.livestreamEmptyLayout;
      ConstraintLayout livestreamEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamEmptyLayout == null) {
        break missingId;
      }

      id = R.id.livestreamPendingLayout;
      ConstraintLayout livestreamPendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamPendingLayout == null) {
        break missingId;
      }

      id = R.id.navigationBarLiveAudience;
      TalrevanNavigationBarLiveAudience navigationBarLiveAudience = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLiveAudience == null) {
        break missingId;
      }

      id = R.id.overlayLiveActionAudience;
      TalrevanOverlayLiveActionAudience overlayLiveActionAudience = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveActionAudience == null) {
        break missingId;
      }

      id = R.id.smartfeedTest;
      AppCompatTextView smartfeedTest = ViewBindings.findChildViewById(rootView, id);
      if (smartfeedTest == null) {
        break missingId;
      }

      // The id is top_gradient_background while the local and field are topGradientBackground;
      // only this id string ties the field to the layout.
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

      // The argument order must match the constructor exactly. Several arguments share a type, so
      // the compiler cannot catch a swap.
      return new WidgetLiveItemBinding((ConstraintLayout) rootView, bottomSpace, defaultPlayer,
          donationAnimationLarge, donationAnimationMini, fadingEdgeLayout, liveActionLayout,
          liveCommentsRecyclerView, liveCommentsTopGuideLine, liveCommentsWrite, liveLoading,
          livePendingBackground, livePendingBody, livePendingDelete, livePendingStartNow,
          livePendingText, livePendingTimeView, liveReplayPlayerLayout, liveThumbnail,
          liveVideoContainer, livestreamCompletedBody, livestreamCompletedButton,
          livestreamCompletedLayout, livestreamCompletedTitle, livestreamEmptyLayout,
          livestreamPendingLayout, navigationBarLiveAudience, overlayLiveActionAudience,
          smartfeedTest, topGradientBackground, topSpace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:id/name, so a missing liveLoading gives a message ending in
    // id/liveLoading rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing a view stops at binding time, not later when the absent
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
