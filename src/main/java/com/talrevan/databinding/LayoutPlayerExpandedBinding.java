/*
 * Maps the expanded player layout onto typed fields. bind takes an inflated ConstraintLayout root,
 * finds twenty-two children by id in declaration order, fills playerLayout by casting the root,
 * and passes all twenty-three with the root to the private constructor. The first id that yields
 * null leaves the labeled block and ends in a NullPointerException naming that id. Several ids,
 * such as beatProtectionIconView, mediaArtistTextView and mediaTitleTextView, also appear in the
 * collapsed binding. Each lookup only searches under its own root, so the two trees do not
 * interfere.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini;
import com.talrevan.keakrcomponents.generic.player.TalrevanPlayerProgressBarDefault;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

/**
 * Holds references only, so it shares the lifetime of the views passed to bind.
 */
public final class LayoutPlayerExpandedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeCircleButton addToPlaylistButtonBeatPlayer;

  @NonNull
  public final BadgeView badgeViewBeatPlayer;

  /**
   * A nested ConstraintLayout found by id. It is distinct from playerLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout beatActionsLayout;

  /**
   * Its children are still found through the root, because the search reaches any depth below it.
   */
  @NonNull
  public final LinearLayout beatButtonsLayout;

  @NonNull
  public final TalrevanIconTwoStateView beatPlayButtonBeatPlayer;

  @NonNull
  public final TalrevanLargeIconButton beatPriceButtonBeatPlayer;

  /**
   * The same id and type as in the collapsed binding. Code that handles both layouts can treat
   * this field alike in each.
   */
  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final TalrevanPlayerProgressBarDefault beatSeekBarBeatPlayer;

  @NonNull
  public final TalrevanLargePrimaryButton beatSoldButtonBeatPlayer;

  /**
   * beatTimeBeatPlayer, beatTimeProgressBeatPlayer and beatTimeSeparator share one type, so only
   * the id tells them apart.
   */
  @NonNull
  public final TalrevanHeadingTextView beatTimeBeatPlayer;

  @NonNull
  public final TalrevanHeadingTextView beatTimeProgressBeatPlayer;

  @NonNull
  public final TalrevanHeadingTextView beatTimeSeparator;

  @NonNull
  public final TalrevanLargeCircleButton commentButtonBeatPlayer;

  @NonNull
  public final TalrevanQuestMini currentQuestMiniBeatPlayer;

  /**
   * Typed as plain View, so any widget with this id passes the cast.
   */
  @NonNull
  public final View gradientBackground;

  @NonNull
  public final TalrevanLargeIconButton keakBeatButtonBeatPlayer;

  @NonNull
  public final TalrevanParagraphTextView mediaArtistTextView;

  @NonNull
  public final TalrevanTitleTextView mediaTitleTextView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBarBeatPlayer;

  /**
   * Set from the root cast in bind, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TalrevanLargeCircleButton shareButtonBeatPlayer;

  @NonNull
  public final TalrevanLargeCircleButton validButtonBeatPlayer;

  /**
   * Must be androidx.viewpager.widget.ViewPager or a subclass; any other class fails the cast in
   * bind.
   */
  @NonNull
  public final ViewPager viewpagerBeatPlayer;

  /**
   * Takes twenty-four arguments: the root plus twenty-three views, in field order. The constructor
   * only assigns; all checks happen in bind before the call.
   */
  private LayoutPlayerExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeCircleButton addToPlaylistButtonBeatPlayer,
      @NonNull BadgeView badgeViewBeatPlayer, @NonNull ConstraintLayout beatActionsLayout,
      @NonNull LinearLayout beatButtonsLayout,
      @NonNull TalrevanIconTwoStateView beatPlayButtonBeatPlayer,
      @NonNull TalrevanLargeIconButton beatPriceButtonBeatPlayer,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView,
      @NonNull TalrevanPlayerProgressBarDefault beatSeekBarBeatPlayer,
      @NonNull TalrevanLargePrimaryButton beatSoldButtonBeatPlayer,
      @NonNull TalrevanHeadingTextView beatTimeBeatPlayer,
      @NonNull TalrevanHeadingTextView beatTimeProgressBeatPlayer,
      @NonNull TalrevanHeadingTextView beatTimeSeparator,
      @NonNull TalrevanLargeCircleButton commentButtonBeatPlayer,
      @NonNull TalrevanQuestMini currentQuestMiniBeatPlayer, @NonNull View gradientBackground,
      @NonNull TalrevanLargeIconButton keakBeatButtonBeatPlayer,
      @NonNull TalrevanParagraphTextView mediaArtistTextView,
      @NonNull TalrevanTitleTextView mediaTitleTextView,
      @NonNull TalrevanNavigationBarRightButton navigationBarBeatPlayer,
      @NonNull ConstraintLayout playerLayout,
      @NonNull TalrevanLargeCircleButton shareButtonBeatPlayer,
      @NonNull TalrevanLargeCircleButton validButtonBeatPlayer,
      @NonNull ViewPager viewpagerBeatPlayer) {
    this.rootView = rootView;
    this.addToPlaylistButtonBeatPlayer = addToPlaylistButtonBeatPlayer;
    this.badgeViewBeatPlayer = badgeViewBeatPlayer;
    this.beatActionsLayout = beatActionsLayout;
    this.beatButtonsLayout = beatButtonsLayout;
    this.beatPlayButtonBeatPlayer = beatPlayButtonBeatPlayer;
    this.beatPriceButtonBeatPlayer = beatPriceButtonBeatPlayer;
    this.beatProtectionIconView = beatProtectionIconView;
    this.beatSeekBarBeatPlayer = beatSeekBarBeatPlayer;
    this.beatSoldButtonBeatPlayer = beatSoldButtonBeatPlayer;
    this.beatTimeBeatPlayer = beatTimeBeatPlayer;
    this.beatTimeProgressBeatPlayer = beatTimeProgressBeatPlayer;
    this.beatTimeSeparator = beatTimeSeparator;
    this.commentButtonBeatPlayer = commentButtonBeatPlayer;
    this.currentQuestMiniBeatPlayer = currentQuestMiniBeatPlayer;
    this.gradientBackground = gradientBackground;
    this.keakBeatButtonBeatPlayer = keakBeatButtonBeatPlayer;
    this.mediaArtistTextView = mediaArtistTextView;
    this.mediaTitleTextView = mediaTitleTextView;
    this.navigationBarBeatPlayer = navigationBarBeatPlayer;
    this.playerLayout = playerLayout;
    this.shareButtonBeatPlayer = shareButtonBeatPlayer;
    this.validButtonBeatPlayer = validButtonBeatPlayer;
    this.viewpagerBeatPlayer = viewpagerBeatPlayer;
  }

  /**
   * Returns the root given to bind, which is also playerLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Twenty-two lookups plus one root cast. Each lookup matches descendants at any depth, but
    // never the root itself. A root with none of these ids fails at the first one,
    // addToPlaylistButtonBeatPlayer.
    missingId: {
      id = R.id.addToPlaylistButtonBeatPlayer;
      // The generic result takes the declared type. A view with the right id but an unrelated
      // class throws ClassCastException, not the NullPointerException below.
      TalrevanLargeCircleButton addToPlaylistButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.badgeViewBeatPlayer;
      BadgeView badgeViewBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatActionsLayout;
      ConstraintLayout beatActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatActionsLayout == null) {
        break missingId;
      }

      id = R.id.beatButtonsLayout;
      LinearLayout beatButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatButtonsLayout == null) {
        break missingId;
      }

      id = R.id.beatPlayButtonBeatPlayer;
      TalrevanIconTwoStateView beatPlayButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatPlayButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatPriceButtonBeatPlayer;
      // Same type as keakBeatButtonBeatPlayer. The two are told apart only by id, here and in the
      // constructor call.
      TalrevanLargeIconButton beatPriceButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
        break missingId;
      }

      id = R.id.beatSeekBarBeatPlayer;
      TalrevanPlayerProgressBarDefault beatSeekBarBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatSeekBarBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatSoldButtonBeatPlayer;
      TalrevanLargePrimaryButton beatSoldButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatSoldButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatTimeBeatPlayer;
      TalrevanHeadingTextView beatTimeBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatTimeBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatTimeProgressBeatPlayer;
      TalrevanHeadingTextView beatTimeProgressBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (beatTimeProgressBeatPlayer == null) {
        break missingId;
      }

      id = R.id.beatTimeSeparator;
      TalrevanHeadingTextView beatTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (beatTimeSeparator == null) {
        break missingId;
      }

      id = R.id.commentButtonBeatPlayer;
      TalrevanLargeCircleButton commentButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.currentQuestMiniBeatPlayer;
      TalrevanQuestMini currentQuestMiniBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (currentQuestMiniBeatPlayer == null) {
        break missingId;
      }

      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.keakBeatButtonBeatPlayer;
      TalrevanLargeIconButton keakBeatButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (keakBeatButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.mediaArtistTextView;
      TalrevanParagraphTextView mediaArtistTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaArtistTextView == null) {
        break missingId;
      }

      // In the collapsed layout the same id holds a TalrevanSubtitleTextView. Here it must be a
      // TalrevanTitleTextView, or the assignment throws ClassCastException.
      id = R.id.mediaTitleTextView;
      TalrevanTitleTextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      id = R.id.navigationBarBeatPlayer;
      TalrevanNavigationBarRightButton navigationBarBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarBeatPlayer == null) {
        break missingId;
      }

      // The cast runs after nineteen lookups. A root that is not a ConstraintLayout is reported as
      // a missing view when any of those nineteen is absent, and as ClassCastException otherwise.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.shareButtonBeatPlayer;
      TalrevanLargeCircleButton shareButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.validButtonBeatPlayer;
      TalrevanLargeCircleButton validButtonBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (validButtonBeatPlayer == null) {
        break missingId;
      }

      id = R.id.viewpagerBeatPlayer;
      // The last lookup. A missing viewpagerBeatPlayer is reported only after every earlier child
      // has been found.
      ViewPager viewpagerBeatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBeatPlayer == null) {
        break missingId;
      }

      // Arguments are positional and many share a type: four TalrevanLargeCircleButton, three
      // TalrevanHeadingTextView, two TalrevanLargeIconButton, two TalrevanIconTwoStateView. Swapping two of
      // a kind still compiles but wires the wrong view.
      return new LayoutPlayerExpandedBinding((ConstraintLayout) rootView,
          addToPlaylistButtonBeatPlayer, badgeViewBeatPlayer, beatActionsLayout, beatButtonsLayout,
          beatPlayButtonBeatPlayer, beatPriceButtonBeatPlayer, beatProtectionIconView,
          beatSeekBarBeatPlayer, beatSoldButtonBeatPlayer, beatTimeBeatPlayer,
          beatTimeProgressBeatPlayer, beatTimeSeparator, commentButtonBeatPlayer,
          currentQuestMiniBeatPlayer, gradientBackground, keakBeatButtonBeatPlayer,
          mediaArtistTextView, mediaTitleTextView, navigationBarBeatPlayer, playerLayout,
          shareButtonBeatPlayer, validButtonBeatPlayer, viewpagerBeatPlayer);
    }
    // id still holds the failed lookup, so the message names exactly one view, the first one
    // missing in order. A later absent view only shows up after this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
