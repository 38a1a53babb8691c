/*
 * Binds the daily quest card: title, subtitle, progress text, a daily progress bar, coin and
 * streak labels, and a primary button. inflate adds the layout into the caller's parent and binds
 * against that parent, so the seven views are found among the parent's descendants. bind resolves
 * them in field order and returns only when all are present; otherwise it throws naming the first
 * missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.TalrevanQuestDailyProgressBar;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelStreak;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for the daily quest card. It is the only card here whose progress bar is a
 * TalrevanQuestDailyProgressBar and that has a streak label.
 */
public final class TalrevanCardQuestDashboardDailyBinding {
  /**
   * Holds the caller's parent after inflate, so it may contain views besides this card's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeLabelCoins questCardCoinLabel;

  @NonNull
  public final TalrevanLargeLabelStreak questCardFireLabel;

  @NonNull
  public final TalrevanLargePrimaryButton questCardPrimaryButton;

  @NonNull
  public final TalrevanQuestDailyProgressBar questCardProgressBar;

  @NonNull
  public final TalrevanHeadingTextView questCardProgressText;

  @NonNull
  public final TalrevanParagraphTextView questCardSubtitle;

  @NonNull
  public final TalrevanHeadingTextView questCardTitle;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already found
   * non-null.
   */
  private TalrevanCardQuestDashboardDailyBinding(@NonNull View rootView,
      @NonNull TalrevanLargeLabelCoins questCardCoinLabel,
      @NonNull TalrevanLargeLabelStreak questCardFireLabel,
      @NonNull TalrevanLargePrimaryButton questCardPrimaryButton,
      @NonNull TalrevanQuestDailyProgressBar questCardProgressBar,
      @NonNull TalrevanHeadingTextView questCardProgressText,
      @NonNull TalrevanParagraphTextView questCardSubtitle,
      @NonNull TalrevanHeadingTextView questCardTitle) {
    this.rootView = rootView;
    this.questCardCoinLabel = questCardCoinLabel;
    this.questCardFireLabel = questCardFireLabel;
    this.questCardPrimaryButton = questCardPrimaryButton;
    this.questCardProgressBar = questCardProgressBar;
    this.questCardProgressText = questCardProgressText;
    this.questCardSubtitle = questCardSubtitle;
    this.questCardTitle = questCardTitle;
  }

  @NonNull
  public static TalrevanCardQuestDashboardDailyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guarded because the views are attached to parent and parent is then the lookup root; a null
    // would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_card_quest_dashboard_daily, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCardQuestDashboardDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: a layout with every view but questCardTitle passes six lookups, breaks with id set
    // to R.id.questCardTitle, and the exception names that id; if questCardCoinLabel were also
    // absent, only the coin label would be named because it is checked first.
    missingId: {
      id = R.id.questCardCoinLabel;
      TalrevanLargeLabelCoins questCardCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (questCardCoinLabel == null) {
        break missingId;
      }

      id = R.id.questCardFireLabel;
      TalrevanLargeLabelStreak questCardFireLabel = ViewBindings.findChildViewById(rootView, id);
      if (questCardFireLabel == null) {
        break missingId;
      }

      id = R.id.questCardPrimaryButton;
      TalrevanLargePrimaryButton questCardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (questCardPrimaryButton == null) {
        break missingId;
      }

      id = R.id.questCardProgressBar;
      // The declared type is TalrevanQuestDailyProgressBar, so a view with this id of any other
      // type is a ClassCastException here, not a missing-view error.
      TalrevanQuestDailyProgressBar questCardProgressBar = ViewBindings.findChildViewById(rootView, id);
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

      return new TalrevanCardQuestDashboardDailyBinding(rootView, questCardCoinLabel,
          questCardFireLabel, questCardPrimaryButton, questCardProgressBar, questCardProgressText,
          questCardSubtitle, questCardTitle);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed prefix to
    // form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
