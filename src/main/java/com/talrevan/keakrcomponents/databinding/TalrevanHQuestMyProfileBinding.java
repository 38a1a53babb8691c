/*
 * Binds the profile quest card, a ConstraintLayout holding fifteen required child views, among
 * them three Barrier helpers and two nested layouts. inflate builds the layout, using parent only
 * for layout parameters, optionally adds it to parent, and binds against the new root. bind can
 * also be called directly on a root the caller already has. It looks the views up one by one and
 * either returns a fully populated binding or throws for the first ID it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnailMini;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnailMini;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Holds the fifteen views of talrevan_h_quest_my_profile, including three Barrier helpers. The root
 * is the layout's top-level ConstraintLayout.
 */
public final class TalrevanHQuestMyProfileBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives; it is that view itself, not
   * a parent of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView questBackground;

  @NonNull
  public final TalrevanSquareThumbnailMini questBeatThumbnail;

  @NonNull
  public final LinearLayout questBottomLayout;

  @NonNull
  public final TalrevanIconView questCheckedIcon;

  @NonNull
  public final TalrevanIconView questCoinIcon;

  @NonNull
  public final TalrevanHeadingTextView questCoinsCount;

  @NonNull
  public final TalrevanSmallTextView questContentTitle;

  @NonNull
  public final ProgressBar questHorizontalProgressBar;

  @NonNull
  public final TalrevanRectangleThumbnailMini questKeakThumbnail;

  @NonNull
  public final TalrevanHeadingTextView questProgressText;

  /**
   * Barrier is a ConstraintLayout helper that is still a View, so it is found by ID like the
   * others and must be present for bind to succeed.
   */
  @NonNull
  public final Barrier questThumbnailBottomBarrier;

  @NonNull
  public final Barrier questThumbnailEndBarrier;

  @NonNull
  public final Barrier questThumbnailTopBarrier;

  @NonNull
  public final TalrevanHeadingTextView questToDistributeText;

  @NonNull
  public final ConstraintLayout questTopLayout;

  /**
   * Only bind calls this, after all fifteen lookups succeed and the root has been cast.
   */
  private TalrevanHQuestMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView questBackground,
      @NonNull TalrevanSquareThumbnailMini questBeatThumbnail,
      @NonNull LinearLayout questBottomLayout, @NonNull TalrevanIconView questCheckedIcon,
      @NonNull TalrevanIconView questCoinIcon, @NonNull TalrevanHeadingTextView questCoinsCount,
      @NonNull TalrevanSmallTextView questContentTitle,
      @NonNull ProgressBar questHorizontalProgressBar,
      @NonNull TalrevanRectangleThumbnailMini questKeakThumbnail,
      @NonNull TalrevanHeadingTextView questProgressText,
      @NonNull Barrier questThumbnailBottomBarrier, @NonNull Barrier questThumbnailEndBarrier,
      @NonNull Barrier questThumbnailTopBarrier,
      @NonNull TalrevanHeadingTextView questToDistributeText,
      @NonNull ConstraintLayout questTopLayout) {
    this.rootView = rootView;
    this.questBackground = questBackground;
    this.questBeatThumbnail = questBeatThumbnail;
    this.questBottomLayout = questBottomLayout;
    this.questCheckedIcon = questCheckedIcon;
    this.questCoinIcon = questCoinIcon;
    this.questCoinsCount = questCoinsCount;
    this.questContentTitle = questContentTitle;
    this.questHorizontalProgressBar = questHorizontalProgressBar;
    this.questKeakThumbnail = questKeakThumbnail;
    this.questProgressText = questProgressText;
    this.questThumbnailBottomBarrier = questThumbnailBottomBarrier;
    this.questThumbnailEndBarrier = questThumbnailEndBarrier;
    this.questThumbnailTopBarrier = questThumbnailTopBarrier;
    this.questToDistributeText = questToDistributeText;
    this.questTopLayout = questTopLayout;
  }

  @NonNull
  public static TalrevanHQuestMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting parent supply
    // layout parameters; with a null parent the root gets no parent-derived parameters.
    View root = inflater.inflate(R.layout.talrevan_h_quest_my_profile, parent, false);
    // Attachment is done by hand here; with attachToParent true the parent must be non-null, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so its lookups stay within this layout's views even
    // when parent holds other children.
    return bind(root);
  }

  @NonNull
  public static TalrevanHQuestMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each assignment to id comes before its lookup, so after a
    // break id names the first absent view; a root that has everything up to questBeatThumbnail
    // but lacks questBottomLayout fails with questBottomLayout's name, even if later views are
    // also missing.
    missingId: {
      id = R.id.questBackground;
      AppCompatImageView questBackground = ViewBindings.findChildViewById(rootView, id);
      if (questBackground == null) {
        break missingId;
      }

      id = R.id.questBeatThumbnail;
      TalrevanSquareThumbnailMini questBeatThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (questBeatThumbnail == null) {
        break missingId;
      }

      id = R.id.questBottomLayout;
      LinearLayout questBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (questBottomLayout == null) {
        break missingId;
      }

      id = R.id.questCheckedIcon;
      TalrevanIconView questCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (questCheckedIcon == null) {
        break missingId;
      }

      id = R.id.questCoinIcon;
      TalrevanIconView questCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (questCoinIcon == null) {
        break missingId;
      }

      id = R.id.quest_coins_count;
      TalrevanHeadingTextView questCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (questCoinsCount == null) {
        break missingId;
      }

      id = R.id.questContentTitle;
      TalrevanSmallTextView questContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (questContentTitle == null) {
        break missingId;
      }

      id = R.id.questHorizontalProgressBar;
      ProgressBar questHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questHorizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.questKeakThumbnail;
      TalrevanRectangleThumbnailMini questKeakThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (questKeakThumbnail == null) {
        break missingId;
      }

      id = R.id.questProgressText;
      TalrevanHeadingTextView questProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questProgressText == null) {
        break missingId;
      }

      id = R.id.questThumbnailBottomBarrier;
      // All three barriers are looked up consecutively; missing any one of them stops binding,
      // even though none holds visible content.
      Barrier questThumbnailBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailBottomBarrier == null) {
        break missingId;
      }

      id = R.id.questThumbnailEndBarrier;
      Barrier questThumbnailEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailEndBarrier == null) {
        break missingId;
      }

      id = R.id.questThumbnailTopBarrier;
      Barrier questThumbnailTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailTopBarrier == null) {
        break missingId;
      }

      id = R.id.questToDistributeText;
      TalrevanHeadingTextView questToDistributeText = ViewBindings.findChildViewById(rootView, id);
      if (questToDistributeText == null) {
        break missingId;
      }

      id = R.id.questTopLayout;
      ConstraintLayout questTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (questTopLayout == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other root type that
      // contains all fifteen IDs still fails here with a ClassCastException, after every lookup
      // has passed.
      return new TalrevanHQuestMyProfileBinding((ConstraintLayout) rootView, questBackground,
          questBeatThumbnail, questBottomLayout, questCheckedIcon, questCoinIcon, questCoinsCount,
          questContentTitle, questHorizontalProgressBar, questKeakThumbnail, questProgressText,
          questThumbnailBottomBarrier, questThumbnailEndBarrier, questThumbnailTopBarrier,
          questToDistributeText, questTopLayout);
    }
    // The numeric ID is mapped back to its full resource name, of the form package:id/entry, so
    // the exception message identifies the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
