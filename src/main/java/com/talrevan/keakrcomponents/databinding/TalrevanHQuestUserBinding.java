/*
 * Binds the quest card layout, a ConstraintLayout root with eleven views beneath it, to typed
 * fields. inflate builds the view tree unattached, so that parent only supplies its layout params.
 * It adds the tree to parent when asked and then hands the new root to bind. bind looks up each
 * view by id in a fixed order inside a labelled block. The first failed lookup leaves the block
 * with id still naming that view, and the code after the block turns it into a readable name for
 * the exception. Callers must supply a root that is a ConstraintLayout, because bind casts it.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Holds typed references to every view bound from the talrevan_h_quest_user layout. All are required,
 * so bind throws rather than leave a field null.
 */
public final class TalrevanHQuestUserBinding {
  /**
   * Typed as ConstraintLayout rather than View because bind casts the root to that type before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanAvatarView questAuthorIcon;

  @NonNull
  public final TalrevanSmallTextView questAuthorUsername;

  @NonNull
  public final AppCompatImageView questBackground;

  @NonNull
  public final LinearLayout questBottomLayout;

  @NonNull
  public final TalrevanIconView questCheckedIcon;

  @NonNull
  public final TalrevanIconView questCoinIcon;

  @NonNull
  public final TalrevanHeadingTextView questCoinsCount;

  @NonNull
  public final ProgressBar questHorizontalProgressBar;

  @NonNull
  public final TalrevanHeadingTextView questProgressText;

  @NonNull
  public final TalrevanHeadingTextView questToWinText;

  @NonNull
  public final ConstraintLayout questTopLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private TalrevanHQuestUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanAvatarView questAuthorIcon, @NonNull TalrevanSmallTextView questAuthorUsername,
      @NonNull AppCompatImageView questBackground, @NonNull LinearLayout questBottomLayout,
      @NonNull TalrevanIconView questCheckedIcon, @NonNull TalrevanIconView questCoinIcon,
      @NonNull TalrevanHeadingTextView questCoinsCount,
      @NonNull ProgressBar questHorizontalProgressBar,
      @NonNull TalrevanHeadingTextView questProgressText, @NonNull TalrevanHeadingTextView questToWinText,
      @NonNull ConstraintLayout questTopLayout) {
    this.rootView = rootView;
    this.questAuthorIcon = questAuthorIcon;
    this.questAuthorUsername = questAuthorUsername;
    this.questBackground = questBackground;
    this.questBottomLayout = questBottomLayout;
    this.questCheckedIcon = questCheckedIcon;
    this.questCoinIcon = questCoinIcon;
    this.questCoinsCount = questCoinsCount;
    this.questHorizontalProgressBar = questHorizontalProgressBar;
    this.questProgressText = questProgressText;
    this.questToWinText = questToWinText;
    this.questTopLayout = questTopLayout;
  }

  @NonNull
  public static TalrevanHQuestUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attachToRoot lets the inflater build layout params from parent
    // without adding the view. The returned value is then the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.talrevan_h_quest_user, parent, false);
    if (attachToParent) {
      // With attachToParent false the caller gets a detached tree and must add it themselves.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanHQuestUserBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after any break it still holds the id of the lookup that
    // failed, which the error path reads.
    int id;
    // Each step sets id before its lookup, and a null result breaks out, skipping the constructor.
    // Example: if questBackground is absent, the first two lookups succeed and id is
    // R.id.questBackground at the break, so the message names that view.
    missingId: {
      id = R.id.questAuthorIcon;
      TalrevanAvatarView questAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (questAuthorIcon == null) {
        break missingId;
      }

      id = R.id.questAuthorUsername;
      TalrevanSmallTextView questAuthorUsername = ViewBindings.findChildViewById(rootView, id);
      if (questAuthorUsername == null) {
        break missingId;
      }

      id = R.id.questBackground;
      AppCompatImageView questBackground = ViewBindings.findChildViewById(rootView, id);
      if (questBackground == null) {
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

      // This id is quest_coins_count, in snake case unlike its neighbours, while the field keeps
      // camel case. Renaming it in the layout means changing this reference, not the field.
      id = R.id.quest_coins_count;
      TalrevanHeadingTextView questCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (questCoinsCount == null) {
        break missingId;
      }

      id = R.id.questHorizontalProgressBar;
      ProgressBar questHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questHorizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.questProgressText;
      TalrevanHeadingTextView questProgressText = ViewBindings.findChildViewById(rootView, id);
      if (questProgressText == null) {
        break missingId;
      }

      id = R.id.questToWinText;
      TalrevanHeadingTextView questToWinText = ViewBindings.findChildViewById(rootView, id);
      if (questToWinText == null) {
        break missingId;
      }

      id = R.id.questTopLayout;
      ConstraintLayout questTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (questTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout, and it runs
      // only after all eleven lookups have passed.
      return new TalrevanHQuestUserBinding((ConstraintLayout) rootView, questAuthorIcon,
          questAuthorUsername, questBackground, questBottomLayout, questCheckedIcon, questCoinIcon,
          questCoinsCount, questHorizontalProgressBar, questProgressText, questToWinText,
          questTopLayout);
    }
    // getResourceName turns the numeric id into a string of the form package:id/entry, so the
    // exception names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
