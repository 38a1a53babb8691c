/*
 * Binds the people item layout's six child views into one object, so callers use typed fields
 * instead of repeated lookups. inflate adds the layout's views under a parent the caller must
 * supply, then hands that same parent to bind. bind looks up each view by ID in a fixed order and
 * either builds the binding or fails on the first ID it cannot find. The constructor is private,
 * so bind is the only way an instance is created, and only after every lookup has succeeded.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds the views of talrevan_h_people_itemview once all of them have been found, so every public
 * field is non-null after construction. rootView is kept privately and is the parent passed to
 * inflate, not a view of its own.
 */
public final class TalrevanHPeopleItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarInnerBoarder;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TalrevanIconView beatmakerIconView;

  @NonNull
  public final TalrevanSmallLiveLabel liveLabel;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Called only from bind once all six lookups have returned views; it stores them without further
   * checks.
   */
  private TalrevanHPeopleItemviewBinding(@NonNull View rootView,
      @NonNull ImageView avatarInnerBoarder, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull TalrevanIconView beatmakerIconView,
      @NonNull TalrevanSmallLiveLabel liveLabel, @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.avatarInnerBoarder = avatarInnerBoarder;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.beatmakerIconView = beatmakerIconView;
    this.liveLabel = liveLabel;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanHPeopleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The views are added straight into parent and parent is then the search root, so a null
    // parent is rejected at once with a message of just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the views to it, which is why bind
    // searches parent rather than a returned view.
    inflater.inflate(R.layout.talrevan_h_people_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanHPeopleItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was absent; if avatarView is missing, id still holds R.id.avatarView when control leaves the
    // block.
    missingId: {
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

      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.beatmakerIconView;
      TalrevanIconView beatmakerIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatmakerIconView == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TalrevanSmallLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanHPeopleItemviewBinding(rootView, avatarInnerBoarder, avatarView, badgeView,
          beatmakerIconView, liveLabel, usernameTextView);
    }
    // The String shares its name with the block label, which Java allows because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
