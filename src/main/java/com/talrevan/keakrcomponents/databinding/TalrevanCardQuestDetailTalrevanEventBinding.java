/*
 * Collects the fourteen views of the event quest detail card into one binding whose final fields
 * give typed access to them. inflate attaches the event detail layout to a required parent and
 * then runs bind on that parent. bind searches for each child in a set order, returns a binding
 * only when all are present, and otherwise throws naming the first ID that was absent. Its members
 * mirror the daily detail card binding, but here the progress bar is a plain ProgressBar and the
 * per-participant coins text is looked up under a snake_case ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class TalrevanCardQuestDetailTalrevanEventBinding {
  /**
   * Holds the searched view; after inflate this is the parent passed in, not a root built from the
   * layout.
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
   * Typed as ProgressBar, so bind accepts any ProgressBar or subclass placed under this ID in the
   * layout.
   */
  public final ProgressBar questDetailProgressBar;

  public final TalrevanHeadingTextView questDetailProgressText;

  public final TalrevanHeadingTextView questDetailToWinText;

  public final ConstraintLayout questDetailTopLayout;

  public final AppCompatImageView questMiniIconBackground;

  public final TalrevanIconView questMiniIconView;

  /**
   * Private; the only caller is bind, which passes views already checked to be non-null.
   */
  private TalrevanCardQuestDetailTalrevanEventBinding(View rootView,
      AppCompatImageView questBackgroundVisual, ConstraintLayout questBottomLayout,
      TalrevanLargeSecondaryButton questDetailButton, TalrevanIconView questDetailCoinIcon,
      TalrevanLargeLabelCoins questDetailCoinLabel, TalrevanHeadingTextView questDetailCoinsCount,
      TalrevanSmallTextView questDetailCoinsPerParticipantText,
      TalrevanParagraphTextView questDetailDescriptionText, ProgressBar questDetailProgressBar,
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

  public static TalrevanCardQuestDetailTalrevanEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent would leave bind nothing to search, so the call fails here with the message
    // parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent since a root is given; the view returned by inflate is
    // ignored and parent becomes the binding's root.
    inflater.inflate(R.layout.talrevan_card_quest_detail_talrevan_event, parent);
    return bind(parent);
  }

  /**
   * Each call performs a fresh search and returns a new binding; a view of another class under a
   * listed ID fails with ClassCastException at the assignment, not with the missing-view error.
   */
  public static TalrevanCardQuestDetailTalrevanEventBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks here with id naming the lookup that failed, so earlier lookups
    // take precedence: if questDetailButton and questMiniIconView are both absent,
    // questDetailButton is reported.
    missingId: {
      id = R.id.questBackgroundVisual;
      AppCompatImageView questBackgroundVisual = ViewBindings.findChildViewById(rootView, id);
      if (questBackgroundVisual == null) {
        break missingId;
      }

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

      // This ID is snake_case while the field and the daily card use
      // questDetailCoinsPerParticipantText; the layout must declare exactly this name, and
      // changing either side alone breaks the build or the lookup.
      id = R.id.quest_detail_coins_per_participant_text;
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
      ProgressBar questDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all fourteen children were found. Adjacent arguments of the same type,
      // such as the TalrevanHeadingTextView pairs, compile even when swapped, so the order must match
      // the constructor parameters.
      return new TalrevanCardQuestDetailTalrevanEventBinding(rootView, questBackgroundVisual,
          questBottomLayout, questDetailButton, questDetailCoinIcon, questDetailCoinLabel,
          questDetailCoinsCount, questDetailCoinsPerParticipantText, questDetailDescriptionText,
          questDetailProgressBar, questDetailProgressText, questDetailToWinText,
          questDetailTopLayout, questMiniIconBackground, questMiniIconView);
    }
    // getResourceName yields the package:type/entry name, so a missing per-participant text is
    // reported by its snake_case resource name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException; inflate callers see this only after the
    // layout has already been attached to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
