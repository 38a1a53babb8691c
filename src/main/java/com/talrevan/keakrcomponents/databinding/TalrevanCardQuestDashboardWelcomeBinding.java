/*
 * Binds the seven child views of the quest dashboard welcome card into one object with typed final
 * fields. inflate attaches the card layout to a required parent and passes that parent to bind.
 * bind looks up each child beneath it and either builds the binding or throws, naming the first ID
 * it could not find. The private constructor is reached only from bind, so every field of a
 * returned binding refers to a found view.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class TalrevanCardQuestDashboardWelcomeBinding {
  /**
   * Holds the view that bind searched; when created through inflate this is the caller's parent.
   */
  private final View rootView;

  public final TalrevanLargeLabelCoins questCardCoinLabel;

  public final TalrevanLargePrimaryButton questCardPrimaryButton;

  public final ProgressBar questCardProgressBar;

  public final TalrevanHeadingTextView questCardProgressText;

  public final TalrevanParagraphTextView questCardSubtitle;

  public final TalrevanHeadingTextView questCardTitle;

  public final TalrevanIconView questCheckedIcon;

  private TalrevanCardQuestDashboardWelcomeBinding(View rootView,
      TalrevanLargeLabelCoins questCardCoinLabel, TalrevanLargePrimaryButton questCardPrimaryButton,
      ProgressBar questCardProgressBar, TalrevanHeadingTextView questCardProgressText,
      TalrevanParagraphTextView questCardSubtitle, TalrevanHeadingTextView questCardTitle,
      TalrevanIconView questCheckedIcon) {
    this.rootView = rootView;
    this.questCardCoinLabel = questCardCoinLabel;
    this.questCardPrimaryButton = questCardPrimaryButton;
    this.questCardProgressBar = questCardProgressBar;
    this.questCardProgressText = questCardProgressText;
    this.questCardSubtitle = questCardSubtitle;
    this.questCardTitle = questCardTitle;
    this.questCheckedIcon = questCheckedIcon;
  }

  public static TalrevanCardQuestDashboardWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails fast with the message parent, before any layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, this LayoutInflater overload attaches the card's views to parent; the
    // view it returns is discarded.
    inflater.inflate(R.layout.talrevan_card_quest_dashboard_welcome, parent);
    // If bind then throws, the inflated views stay attached to parent.
    return bind(parent);
  }

  public static TalrevanCardQuestDashboardWelcomeBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // When several views are missing, the earliest lookup wins: with questCardCoinLabel and
    // questCardTitle both absent, questCardCoinLabel is the one reported.
    missingId: {
      id = R.id.questCardCoinLabel;
      // A view of another class under this ID fails here with ClassCastException, not with the
      // missing-view error below.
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

      return new TalrevanCardQuestDashboardWelcomeBinding(rootView, questCardCoinLabel,
          questCardPrimaryButton, questCardProgressBar, questCardProgressText, questCardSubtitle,
          questCardTitle, questCheckedIcon);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
