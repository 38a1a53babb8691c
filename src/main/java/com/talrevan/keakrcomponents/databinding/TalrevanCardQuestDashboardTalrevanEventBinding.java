/*
 * Binds the event quest card: title, subtitle, progress text, a framework ProgressBar, a coin
 * label, a primary button and a checked icon. inflate puts the layout into the caller's parent and
 * hands that parent to bind as the root to search. bind checks the seven ids one after another and
 * either returns a binding whose fields are all non-null or throws with the resource name of the
 * first one not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Compared with the daily binding, this one has no streak label, adds questCheckedIcon, and types
 * questCardProgressBar as android.widget.ProgressBar.
 */
public final class TalrevanCardQuestDashboardTalrevanEventBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeLabelCoins questCardCoinLabel;

  @NonNull
  public final TalrevanLargePrimaryButton questCardPrimaryButton;

  @NonNull
  public final ProgressBar questCardProgressBar;

  @NonNull
  public final TalrevanHeadingTextView questCardProgressText;

  @NonNull
  public final TalrevanParagraphTextView questCardSubtitle;

  @NonNull
  public final TalrevanHeadingTextView questCardTitle;

  @NonNull
  public final TalrevanIconView questCheckedIcon;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private TalrevanCardQuestDashboardTalrevanEventBinding(@NonNull View rootView,
      @NonNull TalrevanLargeLabelCoins questCardCoinLabel,
      @NonNull TalrevanLargePrimaryButton questCardPrimaryButton,
      @NonNull ProgressBar questCardProgressBar,
      @NonNull TalrevanHeadingTextView questCardProgressText,
      @NonNull TalrevanParagraphTextView questCardSubtitle,
      @NonNull TalrevanHeadingTextView questCardTitle, @NonNull TalrevanIconView questCheckedIcon) {
    this.rootView = rootView;
    this.questCardCoinLabel = questCardCoinLabel;
    this.questCardPrimaryButton = questCardPrimaryButton;
    this.questCardProgressBar = questCardProgressBar;
    this.questCardProgressText = questCardProgressText;
    this.questCardSubtitle = questCardSubtitle;
    this.questCardTitle = questCardTitle;
    this.questCheckedIcon = questCheckedIcon;
  }

  @NonNull
  public static TalrevanCardQuestDashboardTalrevanEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes before inflating, so a null parent throws NullPointerException with the
    // message parent and no inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is not used; bind searches parent, which now contains the
    // card's views.
    inflater.inflate(R.layout.talrevan_card_quest_dashboard_talrevan_event, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCardQuestDashboardTalrevanEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // With questCardTitle and questCheckedIcon both absent, the coin label, button, progress bar,
    // progress text and subtitle are found, the break happens with id set to R.id.questCardTitle,
    // and questCheckedIcon is never looked up.
    missingId: {
      id = R.id.questCardCoinLabel;
      TalrevanLargeLabelCoins questCardCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (questCardCoinLabel == null) {
        break missingId;
      }

      id = R.id.questCardPrimaryButton;
      TalrevanLargePrimaryButton questCardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (questCardPrimaryButton == null) {
        break missingId;
      }

      id = R.id.questCardProgressBar;
      // The result is assigned to a ProgressBar, so any ProgressBar subclass with this id is
      // accepted.
      ProgressBar questCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questCardProgressBar == null) {
        break missingId;
      }

      id = R.id.questCardProgressText;
      TalrevanHeadingTextView questCardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questCardProgressText == null) {
        break missingId;
      }

      id = R.id.questCardSubtitle;
      TalrevanParagraphTextView questCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questCardSubtitle == null) {
        break missingId;
      }

      id = R.id.questCardTitle;
      TalrevanHeadingTextView questCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (questCardTitle == null) {
        break missingId;
      }

      id = R.id.questCheckedIcon;
      TalrevanIconView questCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (questCheckedIcon == null) {
        break missingId;
      }

      return new TalrevanCardQuestDashboardTalrevanEventBinding(rootView, questCardCoinLabel,
          questCardPrimaryButton, questCardProgressBar, questCardProgressText, questCardSubtitle,
          questCardTitle, questCheckedIcon);
    }
    // Reached only by break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
