/*
 * Holds direct references to the 24 required child views of a beat page header whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method is
 * the only way to get an instance: it looks up each child by resource ID in a fixed order and
 * passes them all to the private constructor. If any lookup returns null, no instance is built and
 * bind throws a NullPointerException naming the first missing ID. Every field is final, so a
 * binding keeps pointing at the views that were in the tree when bind ran.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconSecondaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.player.TalrevanPlayerProgressBarDefault;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.overlays.TalrevanBeatOverlay;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

/**
 * Immutable and built only through bind, since the constructor is private and there are no
 * setters; binding a different view tree means calling bind again.
 */
public final class BeatContentHeadOpenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargeCircleButton addToPlaylistButtonBeatPage;

  @NonNull
  public final ConstraintLayout beatActionsLayout;

  @NonNull
  public final LinearLayout beatButtonsLayout;

  @NonNull
  public final TalrevanLargeIconButton beatChooseButtonBeatPage;

  /**
   * Despite the Layout in its name, the bound view is a TalrevanParagraphTextView, so callers deal
   * with a text view here, not a container.
   */
  @NonNull
  public final TalrevanParagraphTextView beatLikesLayoutBeatPage;

  @NonNull
  public final TalrevanLargeIconButton beatPricePrimaryBeatPage;

  @NonNull
  public final TalrevanLargeIconSecondaryButton beatPriceSecondaryBeatPage;

  /**
   * Shares its type with beatSubtitleProtectionIconView; the two are told apart only by their IDs.
   */
  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final TalrevanPlayerProgressBarDefault beatSeekBarBeatPage;

  @NonNull
  public final TalrevanLargePrimaryButton beatSoldButtonBeatPage;

  /**
   * Like beatLikesLayoutBeatPage, this is a paragraph text view, not a layout.
   */
  @NonNull
  public final TalrevanParagraphTextView beatStreamLayoutBeatPage;

  @NonNull
  public final TalrevanIconTwoStateView beatSubtitleProtectionIconView;

  /**
   * Both this and beatTimeProgressBeatPage are TalrevanHeadingTextView, so swapping their IDs in
   * the layout would not be caught by bind.
   */
  @NonNull
  public final TalrevanHeadingTextView beatTimeBeatPage;

  @NonNull
  public final TalrevanHeadingTextView beatTimeProgressBeatPage;

  /**
   * Another paragraph text view despite the Layout suffix.
   */
  @NonNull
  public final TalrevanParagraphTextView beatVideoLayoutBeatPage;

  @NonNull
  public final BadgeView beatmakerBadgeView;

  @NonNull
  public final TalrevanParagraphTextView beatmakerTextView;

  @NonNull
  public final TalrevanLargeCircleButton commentButtonBeatPage;

  /**
   * A plain LinearLayout; bind only checks that it exists and does not add or inspect its
   * children.
   */
  @NonNull
  public final LinearLayout genresLayout;

  @NonNull
  public final TalrevanBeatOverlay talrevanBeatOverlayBeatContent;

  @NonNull
  public final TalrevanLargeCircleButton shareButtonBeatPage;

  @NonNull
  public final TalrevanSubtitleTextView subtitleBeatNameBeatPage;

  @NonNull
  public final TalrevanTitleTextView tvBeatNameBeatPage;

  @NonNull
  public final TalrevanLargeCircleButton validButtonBeatPage;

  /**
   * Stores each argument unchanged in the field of the same name and does no null checks of its
   * own; it relies on bind having rejected every null lookup first. The argument order must match
   * the call in bind exactly. Several neighbouring parameters share a type, for example the four
   * TalrevanLargeCircleButton ones, so a swapped pair would still compile and leave the wrong view
   * in a field.
   */
  private BeatContentHeadOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargeCircleButton addToPlaylistButtonBeatPage,
      @NonNull ConstraintLayout beatActionsLayout, @NonNull LinearLayout beatButtonsLayout,
      @NonNull TalrevanLargeIconButton beatChooseButtonBeatPage,
      @NonNull TalrevanParagraphTextView beatLikesLayoutBeatPage,
      @NonNull TalrevanLargeIconButton beatPricePrimaryBeatPage,
      @NonNull TalrevanLargeIconSecondaryButton beatPriceSecondaryBeatPage,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView,
      @NonNull TalrevanPlayerProgressBarDefault beatSeekBarBeatPage,
      @NonNull TalrevanLargePrimaryButton beatSoldButtonBeatPage,
      @NonNull TalrevanParagraphTextView beatStreamLayoutBeatPage,
      @NonNull TalrevanIconTwoStateView beatSubtitleProtectionIconView,
      @NonNull TalrevanHeadingTextView beatTimeBeatPage,
      @NonNull TalrevanHeadingTextView beatTimeProgressBeatPage,
      @NonNull TalrevanParagraphTextView beatVideoLayoutBeatPage,
      @NonNull BadgeView beatmakerBadgeView, @NonNull TalrevanParagraphTextView beatmakerTextView,
      @NonNull TalrevanLargeCircleButton commentButtonBeatPage, @NonNull LinearLayout genresLayout,
      @NonNull TalrevanBeatOverlay talrevanBeatOverlayBeatContent,
      @NonNull TalrevanLargeCircleButton shareButtonBeatPage,
      @NonNull TalrevanSubtitleTextView subtitleBeatNameBeatPage,
      @NonNull TalrevanTitleTextView tvBeatNameBeatPage,
      @NonNull TalrevanLargeCircleButton validButtonBeatPage) {
    this.rootView = rootView;
    this.addToPlaylistButtonBeatPage = addToPlaylistButtonBeatPage;
    this.beatActionsLayout = beatActionsLayout;
    this.beatButtonsLayout = beatButtonsLayout;
    this.beatChooseButtonBeatPage = beatChooseButtonBeatPage;
    this.beatLikesLayoutBeatPage = beatLikesLayoutBeatPage;
    this.beatPricePrimaryBeatPage = beatPricePrimaryBeatPage;
    this.beatPriceSecondaryBeatPage = beatPriceSecondaryBeatPage;
    this.beatProtectionIconView = beatProtectionIconView;
    this.beatSeekBarBeatPage = beatSeekBarBeatPage;
    this.beatSoldButtonBeatPage = beatSoldButtonBeatPage;
    this.beatStreamLayoutBeatPage = beatStreamLayoutBeatPage;
    this.beatSubtitleProtectionIconView = beatSubtitleProtectionIconView;
    this.beatTimeBeatPage = beatTimeBeatPage;
    this.beatTimeProgressBeatPage = beatTimeProgressBeatPage;
    this.beatVideoLayoutBeatPage = beatVideoLayoutBeatPage;
    this.beatmakerBadgeView = beatmakerBadgeView;
    this.beatmakerTextView = beatmakerTextView;
    this.commentButtonBeatPage = commentButtonBeatPage;
    this.genresLayout = genresLayout;
    this.talrevanBeatOverlayBeatContent = talrevanBeatOverlayBeatContent;
    this.shareButtonBeatPage = shareButtonBeatPage;
    this.subtitleBeatNameBeatPage = subtitleBeatNameBeatPage;
    this.tvBeatNameBeatPage = tvBeatNameBeatPage;
    this.validButtonBeatPage = validButtonBeatPage;
  }

  /**
   * Precondition: rootView must be the inflated layout's root and a ConstraintLayout. Otherwise
   * the cast in the final return throws ClassCastException, after all lookups have succeeded. Each
   * local's declared type fixes the type that ViewBindings.findChildViewById returns. A view of a
   * different class under a matching ID therefore fails with ClassCastException at that assignment
   * rather than yielding null.
   */
  @NonNull
  public static BeatContentHeadOpenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the error path below needs for its message.
    int id;
    // The labeled block works as a forward jump: any break missingId skips the return and lands on
    // the code after the block. Falling through to the return is the only way out without an
    // exception.
    missingId: {
      id = R.id.addToPlaylistButtonBeatPage;
      TalrevanLargeCircleButton addToPlaylistButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so views after the missing one are never searched. For
      // example, if the layout lacks beatmakerBadgeView, the fifteen lookups before it succeed and
      // id is left as R.id.beatmakerBadgeView. The exception then names that ID even if later
      // views are also missing.
      if (addToPlaylistButtonBeatPage == null) {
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

      id = R.id.beatChooseButtonBeatPage;
      TalrevanLargeIconButton beatChooseButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatChooseButtonBeatPage == null) {
        break missingId;
      }

      id = R.id.beatLikesLayoutBeatPage;
      TalrevanParagraphTextView beatLikesLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatLikesLayoutBeatPage == null) {
        break missingId;
      }

      id = R.id.beatPricePrimaryBeatPage;
      TalrevanLargeIconButton beatPricePrimaryBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatPricePrimaryBeatPage == null) {
        break missingId;
      }

      id = R.id.beatPriceSecondaryBeatPage;
      TalrevanLargeIconSecondaryButton beatPriceSecondaryBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceSecondaryBeatPage == null) {
        break missingId;
      }

      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
        break missingId;
      }

      id = R.id.beatSeekBarBeatPage;
      TalrevanPlayerProgressBarDefault beatSeekBarBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatSeekBarBeatPage == null) {
        break missingId;
      }

      id = R.id.beatSoldButtonBeatPage;
      TalrevanLargePrimaryButton beatSoldButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatSoldButtonBeatPage == null) {
        break missingId;
      }

      id = R.id.beatStreamLayoutBeatPage;
      TalrevanParagraphTextView beatStreamLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatStreamLayoutBeatPage == null) {
        break missingId;
      }

      id = R.id.beatSubtitleProtectionIconView;
      TalrevanIconTwoStateView beatSubtitleProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatSubtitleProtectionIconView == null) {
        break missingId;
      }

      id = R.id.beatTimeBeatPage;
      TalrevanHeadingTextView beatTimeBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatTimeBeatPage == null) {
        break missingId;
      }

      id = R.id.beatTimeProgressBeatPage;
      TalrevanHeadingTextView beatTimeProgressBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatTimeProgressBeatPage == null) {
        break missingId;
      }

      id = R.id.beatVideoLayoutBeatPage;
      TalrevanParagraphTextView beatVideoLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatVideoLayoutBeatPage == null) {
        break missingId;
      }

      // Sixteenth of the 24 lookups; the order here follows the fields, not the view positions in
      // the layout.
      id = R.id.beatmakerBadgeView;
      BadgeView beatmakerBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (beatmakerBadgeView == null) {
        break missingId;
      }

      id = R.id.beatmakerTextView;
      TalrevanParagraphTextView beatmakerTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatmakerTextView == null) {
        break missingId;
      }

      id = R.id.commentButtonBeatPage;
      TalrevanLargeCircleButton commentButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonBeatPage == null) {
        break missingId;
      }

      id = R.id.genresLayout;
      LinearLayout genresLayout = ViewBindings.findChildViewById(rootView, id);
      if (genresLayout == null) {
        break missingId;
      }

      id = R.id.talrevanBeatOverlayBeatContent;
      TalrevanBeatOverlay talrevanBeatOverlayBeatContent = ViewBindings.findChildViewById(rootView, id);
      if (talrevanBeatOverlayBeatContent == null) {
        break missingId;
      }

      id = R.id.shareButtonBeatPage;
      TalrevanLargeCircleButton shareButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonBeatPage == null) {
        break missingId;
      }

      id = R.id.subtitleBeatNameBeatPage;
      TalrevanSubtitleTextView subtitleBeatNameBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBeatNameBeatPage == null) {
        break missingId;
      }

      id = R.id.tvBeatNameBeatPage;
      TalrevanTitleTextView tvBeatNameBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatNameBeatPage == null) {
        break missingId;
      }

      id = R.id.validButtonBeatPage;
      TalrevanLargeCircleButton validButtonBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (validButtonBeatPage == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views. The cast to ConstraintLayout
      // happens here, last, and the argument order mirrors the constructor's parameter list one
      // for one.
      return new BeatContentHeadOpenBinding((ConstraintLayout) rootView, addToPlaylistButtonBeatPage,
          beatActionsLayout, beatButtonsLayout, beatChooseButtonBeatPage, beatLikesLayoutBeatPage,
          beatPricePrimaryBeatPage, beatPriceSecondaryBeatPage, beatProtectionIconView,
          beatSeekBarBeatPage, beatSoldButtonBeatPage, beatStreamLayoutBeatPage,
          beatSubtitleProtectionIconView, beatTimeBeatPage, beatTimeProgressBeatPage,
          beatVideoLayoutBeatPage, beatmakerBadgeView, beatmakerTextView, commentButtonBeatPage,
          genresLayout, talrevanBeatOverlayBeatContent, shareButtonBeatPage, subtitleBeatNameBeatPage,
          tvBeatNameBeatPage, validButtonBeatPage);
    }
    // Turns the numeric ID back into its full name for the message, for example
    // com.talrevan.app:id/beatSeekBarBeatPage, so the failing view can be traced in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller gets either a binding with every field set or
    // an exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
