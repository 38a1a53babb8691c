/*
 * Binds the live audience navigation bar layout and holds typed references to thirteen required
 * children: action and close icons, the avatar and an inner image, coin, viewer and live labels, a
 * privacy icon, small, username and subscribe texts with a separator, and a status-bar spacer.
 * inflate builds the view tree and always passes its root to bind. bind looks up every child by ID
 * in a fixed order and builds the object only when all thirteen were found. The first ID that
 * fails is reported in a NullPointerException.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconLabel;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanNavigationBarLiveAudienceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView actionRight;

  /**
   * Declared as ImageView, so any ImageView subclass with this ID passes the cast on assignment in
   * bind.
   */
  @NonNull
  public final ImageView avatarInnerBoarder;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanIconView closeIcon;

  /**
   * Same type as viewerCountLabel. The two are told apart only by ID, so a layout that swaps their
   * IDs still binds without error.
   */
  @NonNull
  public final TalrevanSmallIconLabel coinCountLabel;

  @NonNull
  public final TalrevanSmallLiveLabel liveLabel;

  /**
   * Must be an AppCompatImageView or subclass; a plain ImageView under this ID fails the cast in
   * bind.
   */
  @NonNull
  public final AppCompatImageView privacyIcon;

  @NonNull
  public final TalrevanSmallTextView smallTextView;

  @NonNull
  public final View spaceStatusBar;

  /**
   * Same type as subscribeTextView. As with the two count labels, only the ID tells them apart.
   */
  @NonNull
  public final TalrevanParagraphTextView subscribeSeparator;

  @NonNull
  public final TalrevanParagraphTextView subscribeTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  @NonNull
  public final TalrevanSmallIconLabel viewerCountLabel;

  /**
   * Private; bind calls it only after every one of the thirteen lookups has returned non-null, so
   * the public fields are never null.
   */
  private TalrevanNavigationBarLiveAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView actionRight, @NonNull ImageView avatarInnerBoarder,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanIconView closeIcon,
      @NonNull TalrevanSmallIconLabel coinCountLabel, @NonNull TalrevanSmallLiveLabel liveLabel,
      @NonNull AppCompatImageView privacyIcon, @NonNull TalrevanSmallTextView smallTextView,
      @NonNull View spaceStatusBar, @NonNull TalrevanParagraphTextView subscribeSeparator,
      @NonNull TalrevanParagraphTextView subscribeTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView,
      @NonNull TalrevanSmallIconLabel viewerCountLabel) {
    this.rootView = rootView;
    this.actionRight = actionRight;
    this.avatarInnerBoarder = avatarInnerBoarder;
    this.avatarView = avatarView;
    this.closeIcon = closeIcon;
    this.coinCountLabel = coinCountLabel;
    this.liveLabel = liveLabel;
    this.privacyIcon = privacyIcon;
    this.smallTextView = smallTextView;
    this.spaceStatusBar = spaceStatusBar;
    this.subscribeSeparator = subscribeSeparator;
    this.subscribeTextView = subscribeTextView;
    this.usernameTextView = usernameTextView;
    this.viewerCountLabel = viewerCountLabel;
  }

  @NonNull
  public static TalrevanNavigationBarLiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so the inflater returns the inflated root rather than the parent,
    // which bind needs as its search root. The parent still supplies layout parameters and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarLiveAudienceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order. That order decides which ID is reported when several
      // children are missing.
      id = R.id.actionRight;
      TalrevanIconView actionRight = ViewBindings.findChildViewById(rootView, id);
      if (actionRight == null) {
        break missingId;
      }

      id = R.id.avatarInnerBoarder;
      ImageView avatarInnerBoarder = ViewBindings.findChildViewById(rootView, id);
      if (avatarInnerBoarder == null) {
        break missingId;
      }

      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      TalrevanIconView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coinCountLabel;
      TalrevanSmallIconLabel coinCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinCountLabel == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TalrevanSmallLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.privacyIcon;
      // The found view is cast on assignment, so a view under privacyIcon that is not an
      // AppCompatImageView throws ClassCastException here, not the missing-view error.
      AppCompatImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.smallTextView;
      TalrevanSmallTextView smallTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallTextView == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.subscribeSeparator;
      TalrevanParagraphTextView subscribeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSeparator == null) {
        break missingId;
      }

      id = R.id.subscribeTextView;
      TalrevanParagraphTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.viewerCountLabel;
      TalrevanSmallIconLabel viewerCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewerCountLabel == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new TalrevanNavigationBarLiveAudienceBinding((ConstraintLayout) rootView, actionRight,
          avatarInnerBoarder, avatarView, closeIcon, coinCountLabel, liveLabel, privacyIcon,
          smallTextView, spaceStatusBar, subscribeSeparator, subscribeTextView, usernameTextView,
          viewerCountLabel);
    }
    // Example: if closeIcon and usernameTextView are both absent, the first three lookups pass and
    // id holds R.id.closeIcon at the break. The message therefore names closeIcon only, and
    // usernameTextView is reported only after closeIcon is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
