/*
 * Binds the event quest card, a ConstraintLayout with eleven required children such as the author
 * icon and name, coin count, progress bar and progress text. inflate creates the root from the
 * layout, using parent only for layout parameters, attaches it when asked, and passes that root to
 * bind. bind resolves each ID in turn and throws on the first one it cannot find, so any returned
 * binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Holds the eleven views of talrevan_h_quest_talrevan_event. The root is kept as the layout's own
 * top-level ConstraintLayout rather than a caller's parent.
 */
public final class TalrevanHQuestTalrevanEventBinding {
  /**
   * The same view bind was given, kept after its cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView questAuthorIcon;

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
   * Private; instances exist only through bind, after all eleven lookups have passed.
   */
  private TalrevanHQuestTalrevanEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView questAuthorIcon, @NonNull TalrevanSmallTextView questAuthorUsername,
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
  public static TalrevanHQuestTalrevanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself is returned rather than parent,
    // because bind needs that root as its search start.
    View root = inflater.inflate(R.layout.talrevan_h_quest_talrevan_event, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanHQuestTalrevanEventBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so leaving through break carries the failing ID past
    // the block; a layout missing only questToWinText passes the first nine checks and fails with
    // that ID.
    missingId: {
      id = R.id.questAuthorIcon;
      TalrevanIconView questAuthorIcon = ViewBindings.findChildViewById(rootView, id);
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
      // This second ConstraintLayout is found among the root's descendants, so it is a separate
      // view from the root that is cast below.
      ConstraintLayout questTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (questTopLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind was handed a root of another type, even when
      // every ID was found.
      return new TalrevanHQuestTalrevanEventBinding((ConstraintLayout) rootView, questAuthorIcon,
          questAuthorUsername, questBackground, questBottomLayout, questCheckedIcon, questCoinIcon,
          questCoinsCount, questHorizontalProgressBar, questProgressText, questToWinText,
          questTopLayout);
    }
    // Turns the failing numeric ID into its resource name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
