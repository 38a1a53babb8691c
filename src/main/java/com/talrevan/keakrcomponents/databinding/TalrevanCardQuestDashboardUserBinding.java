/*
 * Binds the user quest card: the same seven views as the event card plus a user avatar. inflate
 * attaches the layout to the caller's parent and binds against that parent. bind looks up the
 * eight ids in a fixed order and returns a binding only when all are found; otherwise it throws
 * naming the first missing one.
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
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Every public field is final and set once by the private constructor, so a binding never changes
 * which views it points to.
 */
public final class TalrevanCardQuestDashboardUserBinding {
  /**
   * After inflate this is the caller's parent container rather than a view made from the layout.
   */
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

  /**
   * The one view this card has that the event card lacks; it is looked up between questCardTitle
   * and questCheckedIcon.
   */
  @NonNull
  public final TalrevanAvatarView questCardUserAvatar;

  @NonNull
  public final TalrevanIconView questCheckedIcon;

  private TalrevanCardQuestDashboardUserBinding(@NonNull View rootView,
      @NonNull TalrevanLargeLabelCoins questCardCoinLabel,
      @NonNull TalrevanLargePrimaryButton questCardPrimaryButton,
      @NonNull ProgressBar questCardProgressBar,
      @NonNull TalrevanHeadingTextView questCardProgressText,
      @NonNull TalrevanParagraphTextView questCardSubtitle,
      @NonNull TalrevanHeadingTextView questCardTitle, @NonNull TalrevanAvatarView questCardUserAvatar,
      @NonNull TalrevanIconView questCheckedIcon) {
    this.rootView = rootView;
    this.questCardCoinLabel = questCardCoinLabel;
    this.questCardPrimaryButton = questCardPrimaryButton;
    this.questCardProgressBar = questCardProgressBar;
    this.questCardProgressText = questCardProgressText;
    this.questCardSubtitle = questCardSubtitle;
    this.questCardTitle = questCardTitle;
    this.questCardUserAvatar = questCardUserAvatar;
    this.questCheckedIcon = questCheckedIcon;
  }

  @NonNull
  public static TalrevanCardQuestDashboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since parent is both where the views go and the root
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is dropped and parent is bound
    // instead.
    inflater.inflate(R.layout.talrevan_card_quest_dashboard_user, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCardQuestDashboardUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if only questCheckedIcon is missing, seven lookups succeed, the eighth sets id to
    // R.id.questCheckedIcon and breaks, and the exception names it; a missing avatar would instead
    // stop at the seventh lookup and the checked icon would not be looked up.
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

      id = R.id.questCardUserAvatar;
      // A view with this id whose type is not TalrevanAvatarView throws ClassCastException at this
      // assignment, before the null check.
      TalrevanAvatarView questCardUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (questCardUserAvatar == null) {
        break missingId;
      }

      id = R.id.questCheckedIcon;
      TalrevanIconView questCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (questCheckedIcon == null) {
        break missingId;
      }

      // All eight arguments are non-null here, since each null result broke out above.
      return new TalrevanCardQuestDashboardUserBinding(rootView, questCardCoinLabel,
          questCardPrimaryButton, questCardProgressBar, questCardProgressText, questCardSubtitle,
          questCardTitle, questCardUserAvatar, questCheckedIcon);
    }
    // getResourceName turns the id into a package:type/entry string that is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
