/*
 * Gathers the fourteen views of the daily quest detail card into a single binding with typed final
 * fields. inflate attaches the daily detail layout to a required parent and hands that parent to
 * bind. bind looks up each child in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first ID it could not find. It
 * differs from the event card binding in this package in the progress bar's type and in the ID
 * used for the per-participant coins text. Bindings share no state and hold only references to
 * views in the searched tree.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.generic.TalrevanQuestDailyProgressBar;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class TalrevanCardQuestDetailDailyBinding {
  /**
   * Set to whatever view bind searched; when created through inflate this is the caller's parent
   * rather than a view from the layout.
   */
  private final View rootView;

  public final AppCompatImageView questBackgroundVisual;

  public final ConstraintLayout questBottomLayout;

  public final TalrevanLargeSecondaryButton questDetailButton;

  public final TalrevanIconView questDetailCoinIcon;

  public final TalrevanLargeLabelCoins questDetailCoinLabel;

  public final TalrevanHeadingTextView questDetailCoinsCount;

  public final TalrevanSmallTextView questDetailCoinsPerParticipantText;

  public final TalrevanParagraphTextView questDetailDescriptionText;

  /**
   * Declared as the custom daily bar, so callers can use its own members without casting; the
   * matching event card field is a plain ProgressBar.
   */
  public final TalrevanQuestDailyProgressBar questDetailProgressBar;

  public final TalrevanHeadingTextView questDetailProgressText;

  public final TalrevanHeadingTextView questDetailToWinText;

  public final ConstraintLayout questDetailTopLayout;

  public final AppCompatImageView questMiniIconBackground;

  public final TalrevanIconView questMiniIconView;

  /**
   * Only bind calls this, after checking each view for null, so every field of a constructed
   * binding refers to a real view.
   */
  private TalrevanCardQuestDetailDailyBinding(View rootView,
      AppCompatImageView questBackgroundVisual, ConstraintLayout questBottomLayout,
      TalrevanLargeSecondaryButton questDetailButton, TalrevanIconView questDetailCoinIcon,
      TalrevanLargeLabelCoins questDetailCoinLabel, TalrevanHeadingTextView questDetailCoinsCount,
      TalrevanSmallTextView questDetailCoinsPerParticipantText,
      TalrevanParagraphTextView questDetailDescriptionText,
      TalrevanQuestDailyProgressBar questDetailProgressBar,
      TalrevanHeadingTextView questDetailProgressText, TalrevanHeadingTextView questDetailToWinText,
      ConstraintLayout questDetailTopLayout, AppCompatImageView questMiniIconBackground,
      TalrevanIconView questMiniIconView) {
    this.rootView = rootView;
    this.questBackgroundVisual = questBackgroundVisual;
    this.questBottomLayout = questBottomLayout;
    this.questDetailButton = questDetailButton;
    this.questDetailCoinIcon = questDetailCoinIcon;
    this.questDetailCoinLabel = questDetailCoinLabel;
    this.questDetailCoinsCount = questDetailCoinsCount;
    this.questDetailCoinsPerParticipantText = questDetailCoinsPerParticipantText;
    this.questDetailDescriptionText = questDetailDescriptionText;
    this.questDetailProgressBar = questDetailProgressBar;
    this.questDetailProgressText = questDetailProgressText;
    this.questDetailToWinText = questDetailToWinText;
    this.questDetailTopLayout = questDetailTopLayout;
    this.questMiniIconBackground = questMiniIconBackground;
    this.questMiniIconView = questMiniIconView;
  }

  /**
   * Requires a parent because the layout is attached to it directly; no path here inflates without
   * attaching.
   */
  public static TalrevanCardQuestDetailDailyBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater call attaches to a non-null root, so the card's views become
    // children of parent before bind runs; the returned view is not used.
    inflater.inflate(R.layout.talrevan_card_quest_detail_daily, parent);
    // Binding against parent means lookups may also match same-ID views that parent already held
    // before this call.
    return bind(parent);
  }

  /**
   * Returns a new binding on each call; the views are looked up again rather than cached.
   */
  public static TalrevanCardQuestDetailDailyBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this block with id still set to that lookup's ID, which skips
    // the constructor call and falls through to the error at the end.
    missingId: {
      id = R.id.questBackgroundVisual;
      AppCompatImageView questBackgroundVisual = ViewBindings.findChildViewById(rootView, id);
      if (questBackgroundVisual == null) {
        break missingId;
      }

      // Later lookups still start from rootView, and findViewById searches whole subtrees, so
      // views nested inside these layouts would still be found.
      id = R.id.questBottomLayout;
      ConstraintLayout questBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (questBottomLayout == null) {
        break missingId;
      }

      id = R.id.questDetailButton;
      TalrevanLargeSecondaryButton questDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (questDetailButton == null) {
        break missingId;
      }

      id = R.id.questDetailCoinIcon;
      TalrevanIconView questDetailCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (questDetailCoinIcon == null) {
        break missingId;
      }

      id = R.id.questDetailCoinLabel;
      TalrevanLargeLabelCoins questDetailCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (questDetailCoinLabel == null) {
        break missingId;
      }

      id = R.id.questDetailCoinsCount;
      TalrevanHeadingTextView questDetailCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (questDetailCoinsCount == null) {
        break missingId;
      }

      id = R.id.questDetailCoinsPerParticipantText;
      TalrevanSmallTextView questDetailCoinsPerParticipantText = ViewBindings.findChildViewById(rootView, id);
      if (questDetailCoinsPerParticipantText == null) {
        break missingId;
      }

      id = R.id.questDetailDescriptionText;
      TalrevanParagraphTextView questDetailDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (questDetailDescriptionText == null) {
        break missingId;
      }

      id = R.id.questDetailProgressBar;
      // The field is a TalrevanQuestDailyProgressBar, so the view under this ID must be that class or
      // a subclass; a plain ProgressBar fails the cast.
      TalrevanQuestDailyProgressBar questDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.questDetailProgressText;
      TalrevanHeadingTextView questDetailProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questDetailProgressText == null) {
        break missingId;
      }

      id = R.id.questDetailToWinText;
      TalrevanHeadingTextView questDetailToWinText = ViewBindings.findChildViewById(rootView, id);
      if (questDetailToWinText == null) {
        break missingId;
      }

      id = R.id.questDetailTopLayout;
      ConstraintLayout questDetailTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (questDetailTopLayout == null) {
        break missingId;
      }

      id = R.id.questMiniIconBackground;
      AppCompatImageView questMiniIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (questMiniIconBackground == null) {
        break missingId;
      }

      id = R.id.questMiniIconView;
      TalrevanIconView questMiniIconView = ViewBindings.findChildViewById(rootView, id);
      if (questMiniIconView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Several neighbouring arguments share a
      // type (three TalrevanHeadingTextView, two ConstraintLayout, two AppCompatImageView, two
      // TalrevanIconView), so swapping two of them still compiles but binds the wrong views.
      return new TalrevanCardQuestDetailDailyBinding(rootView, questBackgroundVisual, questBottomLayout,
          questDetailButton, questDetailCoinIcon, questDetailCoinLabel, questDetailCoinsCount,
          questDetailCoinsPerParticipantText, questDetailDescriptionText, questDetailProgressBar,
          questDetailProgressText, questDetailToWinText, questDetailTopLayout,
          questMiniIconBackground, questMiniIconView);
    }
    // Reached only through a break; getResourceName turns the stored integer into a
    // package:type/entry name, so a missing progress text is reported as the qualified name of
    // R.id.questDetailProgressText.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, never a null binding; after inflate, the card's views
    // remain attached to parent even when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
