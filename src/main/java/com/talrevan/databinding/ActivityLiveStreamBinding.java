/*
 * Holds typed references to the views of the live-stream activity layout, so callers reach them as
 * final fields instead of searching by id each time. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and throws with that id's resource name; otherwise it passes all views to the private
 * constructor, which only stores them. A binding is therefore either complete or never created,
 * and no field is null afterwards. getRoot returns the same root view that bind received.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.inputs.TalrevanTransparentInput;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLiveHost;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayLiveActionHost;
import com.talrevan.keakrcomponents.popups.TalrevanPopupToaster;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Every field is final, so each keeps pointing at the view found when the binding was
 * made, even if views are later added to or removed from the layout at runtime.
 */
public final class ActivityLiveStreamBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout. getRoot returns it, and it is the
   * same instance that is also stored in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView btnFlash;

  @NonNull
  public final TalrevanIconView btnFlip;

  @NonNull
  public final FadingEdgeLayout fadingEdgeLayout;

  @NonNull
  public final TalrevanBodyTextView livestreamCompletedBodyNoTippers;

  @NonNull
  public final ConstraintLayout livestreamCompletedBubble;

  @NonNull
  public final TalrevanLargePrimaryButton livestreamCompletedButtonNoTippers;

  @NonNull
  public final TalrevanLargePrimaryButton livestreamCompletedButtonSeeMyCoins;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedCoinsNumber;

  @NonNull
  public final TalrevanSmallTextView livestreamCompletedCoinsText;

  @NonNull
  public final ImageView livestreamCompletedDivider;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to every view it references. Toggling this group and livestreamCompletedGroupNoTippers
   * therefore switches whole sets of views at once, without touching each view.
   */
  @NonNull
  public final Group livestreamCompletedGroupHasTippers;

  @NonNull
  public final Group livestreamCompletedGroupNoTippers;

  @NonNull
  public final ConstraintLayout livestreamCompletedLayout;

  @NonNull
  public final ProgressBar livestreamCompletedProgressBar;

  @NonNull
  public final TalrevanBodyTextView livestreamCompletedTippersDescription;

  @NonNull
  public final RecyclerView livestreamCompletedTippersRecyclerView;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedTitle;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedTitleNoTippers;

  /**
   * A Barrier places itself at the outer edge of the views it references and serves only as an
   * anchor for constraints. It has no content to set.
   */
  @NonNull
  public final Barrier livestreamCompletedViewerBarrier;

  @NonNull
  public final TalrevanHeadingTextView livestreamCompletedViewerNumber;

  @NonNull
  public final TalrevanSmallTextView livestreamCompletedViewerText;

  @NonNull
  public final TalrevanPopupToaster livestreamConnectionToaster;

  @NonNull
  public final TalrevanSmallTextView livestreamDebugInfo;

  @NonNull
  public final TalrevanNavigationBar livestreamNavigationBack;

  @NonNull
  public final TalrevanNavigationBarLiveHost livestreamNavigationHost;

  @NonNull
  public final TalrevanProgressView livestreamPreparingView;

  @NonNull
  public final FrameLayout livestreamPreviewContainer;

  @NonNull
  public final ProgressBar livestreamProgressBar;

  @NonNull
  public final RecyclerView overlayCommentsRecyclerView;

  /**
   * A Guideline is an invisible constraint anchor. Moving it, for example with setGuidePercent or
   * setGuideBegin, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline overlayCommentsTopGuideLine;

  @NonNull
  public final TalrevanOverlayLiveActionHost overlayLiveAction;

  @NonNull
  public final ConstraintLayout prepareLiveLayout;

  @NonNull
  public final TalrevanLargeSecondaryButton prepareLivePlanForLater;

  @NonNull
  public final TalrevanLargePrimaryButton prepareLiveStartNow;

  @NonNull
  public final TalrevanTransparentInput prepareLiveTitleInput;

  /**
   * This is not a separate child view. bind fills it with the root view itself, so rootLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Only stores each argument and performs no checks of its own. The non-null guarantees come
   * entirely from bind, which rejects any missing view before it calls this.
   */
  private ActivityLiveStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView btnFlash, @NonNull TalrevanIconView btnFlip,
      @NonNull FadingEdgeLayout fadingEdgeLayout,
      @NonNull TalrevanBodyTextView livestreamCompletedBodyNoTippers,
      @NonNull ConstraintLayout livestreamCompletedBubble,
      @NonNull TalrevanLargePrimaryButton livestreamCompletedButtonNoTippers,
      @NonNull TalrevanLargePrimaryButton livestreamCompletedButtonSeeMyCoins,
      @NonNull TalrevanHeadingTextView livestreamCompletedCoinsNumber,
      @NonNull TalrevanSmallTextView livestreamCompletedCoinsText,
      @NonNull ImageView livestreamCompletedDivider,
      @NonNull Group livestreamCompletedGroupHasTippers,
      @NonNull Group livestreamCompletedGroupNoTippers,
      @NonNull ConstraintLayout livestreamCompletedLayout,
      @NonNull ProgressBar livestreamCompletedProgressBar,
      @NonNull TalrevanBodyTextView livestreamCompletedTippersDescription,
      @NonNull RecyclerView livestreamCompletedTippersRecyclerView,
      @NonNull TalrevanHeadingTextView livestreamCompletedTitle,
      @NonNull TalrevanHeadingTextView livestreamCompletedTitleNoTippers,
      @NonNull Barrier livestreamCompletedViewerBarrier,
      @NonNull TalrevanHeadingTextView livestreamCompletedViewerNumber,
      @NonNull TalrevanSmallTextView livestreamCompletedViewerText,
      @NonNull TalrevanPopupToaster livestreamConnectionToaster,
      @NonNull TalrevanSmallTextView livestreamDebugInfo,
      @NonNull TalrevanNavigationBar livestreamNavigationBack,
      @NonNull TalrevanNavigationBarLiveHost livestreamNavigationHost,
      @NonNull TalrevanProgressView livestreamPreparingView,
      @NonNull FrameLayout livestreamPreviewContainer, @NonNull ProgressBar livestreamProgressBar,
      @NonNull RecyclerView overlayCommentsRecyclerView,
      @NonNull Guideline overlayCommentsTopGuideLine,
      @NonNull TalrevanOverlayLiveActionHost overlayLiveAction,
      @NonNull ConstraintLayout prepareLiveLayout,
      @NonNull TalrevanLargeSecondaryButton prepareLivePlanForLater,
      @NonNull TalrevanLargePrimaryButton prepareLiveStartNow,
      @NonNull TalrevanTransparentInput prepareLiveTitleInput, @NonNull ConstraintLayout rootLayout,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnFlip = btnFlip;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.livestreamCompletedBodyNoTippers = livestreamCompletedBodyNoTippers;
    this.livestreamCompletedBubble = livestreamCompletedBubble;
    this.livestreamCompletedButtonNoTippers = livestreamCompletedButtonNoTippers;
    this.livestreamCompletedButtonSeeMyCoins = livestreamCompletedButtonSeeMyCoins;
    this.livestreamCompletedCoinsNumber = livestreamCompletedCoinsNumber;
    this.livestreamCompletedCoinsText = livestreamCompletedCoinsText;
    this.livestreamCompletedDivider = livestreamCompletedDivider;
    this.livestreamCompletedGroupHasTippers = livestreamCompletedGroupHasTippers;
    this.livestreamCompletedGroupNoTippers = livestreamCompletedGroupNoTippers;
    this.livestreamCompletedLayout = livestreamCompletedLayout;
    this.livestreamCompletedProgressBar = livestreamCompletedProgressBar;
    this.livestreamCompletedTippersDescription = livestreamCompletedTippersDescription;
    this.livestreamCompletedTippersRecyclerView = livestreamCompletedTippersRecyclerView;
    this.livestreamCompletedTitle = livestreamCompletedTitle;
    this.livestreamCompletedTitleNoTippers = livestreamCompletedTitleNoTippers;
    this.livestreamCompletedViewerBarrier = livestreamCompletedViewerBarrier;
    this.livestreamCompletedViewerNumber = livestreamCompletedViewerNumber;
    this.livestreamCompletedViewerText = livestreamCompletedViewerText;
    this.livestreamConnectionToaster = livestreamConnectionToaster;
    this.livestreamDebugInfo = livestreamDebugInfo;
    this.livestreamNavigationBack = livestreamNavigationBack;
    this.livestreamNavigationHost = livestreamNavigationHost;
    this.livestreamPreparingView = livestreamPreparingView;
    this.livestreamPreviewContainer = livestreamPreviewContainer;
    this.livestreamProgressBar = livestreamProgressBar;
    this.overlayCommentsRecyclerView = overlayCommentsRecyclerView;
    this.overlayCommentsTopGuideLine = overlayCommentsTopGuideLine;
    this.overlayLiveAction = overlayLiveAction;
    this.prepareLiveLayout = prepareLiveLayout;
    this.prepareLivePlanForLater = prepareLivePlanForLater;
    this.prepareLiveStartNow = prepareLiveStartNow;
    this.prepareLiveTitleInput = prepareLiveTitleInput;
    this.rootLayout = rootLayout;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given. For the one-argument inflate this is a new tree that is
    // attached nowhere, and the caller still has to place it.
    return rootView;
  }

  @NonNull
  public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params derived from a parent and is
    // attached nowhere; the caller owns placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated layout root, and bind would
    // then search the wrong view. Supplying parent still lets the inflater build layout params for
    // the root from the parent's type.
    View root = inflater.inflate(R.layout.activity_live_stream, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException. The root is added before bind runs, so if bind then throws for
    // a missing view, the inflated tree is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, so lookups run against the freshly inflated tree,
    // whatever else parent contains.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStreamBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // Labeled block: each break missingId jumps straight past the return to the exception code
    // below, with id still holding the id that was just searched. For example, if btnFlash and
    // btnFlip are found but fadingEdgeLayout is not, id equals the fadingEdgeLayout id when the
    // block is left, and the message names that entry.
    missingId: {
      id = R.id.btnFlash;
      // findChildViewById searches beneath the root and does not match the root itself, returning
      // null when no view has the id. The result is cast to the declared type without a check, so
      // a view of another class under the same id fails with ClassCastException here rather than
      // taking the null path.
      TalrevanIconView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnFlip;
      TalrevanIconView btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.fadingEdgeLayout;
      FadingEdgeLayout fadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedBodyNoTippers;
      TalrevanBodyTextView livestreamCompletedBodyNoTippers = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedBodyNoTippers == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedBubble;
      ConstraintLayout livestreamCompletedBubble = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedBubble == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedButtonNoTippers;
      TalrevanLargePrimaryButton livestreamCompletedButtonNoTippers = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedButtonNoTippers == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedButtonSeeMyCoins;
      TalrevanLargePrimaryButton livestreamCompletedButtonSeeMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedButtonSeeMyCoins == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedCoinsNumber;
      TalrevanHeadingTextView livestreamCompletedCoinsNumber = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedCoinsNumber == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedCoinsText;
      TalrevanSmallTextView livestreamCompletedCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedCoinsText == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedDivider;
      ImageView livestreamCompletedDivider = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedDivider == null) {
        break missingId;
      }

      // Groups, barriers and guidelines are views too, so they are found the same way, and a
      // layout that lacks one of them also ends the lookup.
      id = R.id.livestreamCompletedGroupHasTippers;
      Group livestreamCompletedGroupHasTippers = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedGroupHasTippers == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedGroupNoTippers;
      Group livestreamCompletedGroupNoTippers = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedGroupNoTippers == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedLayout;
      ConstraintLayout livestreamCompletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedLayout == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedProgressBar;
      ProgressBar livestreamCompletedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedProgressBar == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTippersDescription;
      TalrevanBodyTextView livestreamCompletedTippersDescription = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTippersDescription == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTippersRecyclerView;
      RecyclerView livestreamCompletedTippersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTippersRecyclerView == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTitle;
      TalrevanHeadingTextView livestreamCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTitle == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedTitleNoTippers;
      TalrevanHeadingTextView livestreamCompletedTitleNoTippers = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedTitleNoTippers == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedViewerBarrier;
      Barrier livestreamCompletedViewerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedViewerBarrier == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedViewerNumber;
      TalrevanHeadingTextView livestreamCompletedViewerNumber = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedViewerNumber == null) {
        break missingId;
      }

      id = R.id.livestreamCompletedViewerText;
      TalrevanSmallTextView livestreamCompletedViewerText = ViewBindings.findChildViewById(rootView, id);
      if (livestreamCompletedViewerText == null) {
        break missingId;
      }

      id = R.id.livestreamConnectionToaster;
      TalrevanPopupToaster livestreamConnectionToaster = ViewBindings.findChildViewById(rootView, id);
      if (livestreamConnectionToaster == null) {
        break missingId;
      }

      id = R.id.livestreamDebugInfo;
      TalrevanSmallTextView livestreamDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (livestreamDebugInfo == null) {
        break missingId;
      }

      id = R.id.livestreamNavigationBack;
      TalrevanNavigationBar livestreamNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (livestreamNavigationBack == null) {
        break missingId;
      }

      id = R.id.livestreamNavigationHost;
      TalrevanNavigationBarLiveHost livestreamNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (livestreamNavigationHost == null) {
        break missingId;
      }

      id = R.id.livestreamPreparingView;
      TalrevanProgressView livestreamPreparingView = ViewBindings.findChildViewById(rootView, id);
      if (livestreamPreparingView == null) {
        break missingId;
      }

      id = R.id.livestreamPreviewContainer;
      FrameLayout livestreamPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (livestreamPreviewContainer == null) {
        break missingId;
      }

      id = R.id.livestreamProgressBar;
      ProgressBar livestreamProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (livestreamProgressBar == null) {
        break missingId;
      }

      id = R.id.overlayCommentsRecyclerView;
      RecyclerView overlayCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overlayCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.overlayCommentsTopGuideLine;
      Guideline overlayCommentsTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (overlayCommentsTopGuideLine == null) {
        break missingId;
      }

      id = R.id.overlayLiveAction;
      TalrevanOverlayLiveActionHost overlayLiveAction = ViewBindings.findChildViewById(rootView, id);
      if (overlayLiveAction == null) {
        break missingId;
      }

      id = R.id.prepareLiveLayout;
      ConstraintLayout prepareLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepareLiveLayout == null) {
        break missingId;
      }

      id = R.id.prepareLivePlanForLater;
      TalrevanLargeSecondaryButton prepareLivePlanForLater = ViewBindings.findChildViewById(rootView, id);
      if (prepareLivePlanForLater == null) {
        break missingId;
      }

      id = R.id.prepareLiveStartNow;
      TalrevanLargePrimaryButton prepareLiveStartNow = ViewBindings.findChildViewById(rootView, id);
      if (prepareLiveStartNow == null) {
        break missingId;
      }

      id = R.id.prepareLiveTitleInput;
      TalrevanTransparentInput prepareLiveTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (prepareLiveTitleInput == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all earlier lookups have succeeded,
      // instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This is the last required lookup. Its failure is handled like the others, even though
      // rootLayout has already been derived from the root.
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for the rootView
      // argument, so rootView and rootLayout end up as the same instance. Argument order must
      // match the constructor's parameter list exactly: several parameters share a type, such as
      // the TalrevanHeadingTextView values, and a swap would still compile.
      return new ActivityLiveStreamBinding((ConstraintLayout) rootView, btnFlash, btnFlip,
          fadingEdgeLayout, livestreamCompletedBodyNoTippers, livestreamCompletedBubble,
          livestreamCompletedButtonNoTippers, livestreamCompletedButtonSeeMyCoins,
          livestreamCompletedCoinsNumber, livestreamCompletedCoinsText, livestreamCompletedDivider,
          livestreamCompletedGroupHasTippers, livestreamCompletedGroupNoTippers,
          livestreamCompletedLayout, livestreamCompletedProgressBar, livestreamCompletedTippersDescription,
          livestreamCompletedTippersRecyclerView, livestreamCompletedTitle, livestreamCompletedTitleNoTippers,
          livestreamCompletedViewerBarrier, livestreamCompletedViewerNumber, livestreamCompletedViewerText,
          livestreamConnectionToaster, livestreamDebugInfo, livestreamNavigationBack,
          livestreamNavigationHost, livestreamPreparingView, livestreamPreviewContainer,
          livestreamProgressBar, overlayCommentsRecyclerView, overlayCommentsTopGuideLine,
          overlayLiveAction, prepareLiveLayout, prepareLivePlanForLater, prepareLiveStartNow,
          prepareLiveTitleInput, rootLayout, surfaceView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry; the btnFlip id, for example, gives a name ending in id/btnFlip. If the
    // id is unknown to the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null returned, so callers never receive a partly bound
    // object. Nothing catches it here, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
