/*
 * Inflates talrevan_v_people_text_itemview into the caller's parent and binds its five required
 * children: avatar, badge, right-side image, right-side text and username. inflate has to attach
 * the views before calling bind, because bind only looks beneath the view it is given. Ids are
 * resolved in a fixed order, and the first one not found stops the search with a
 * NullPointerException naming it. As a result, a returned binding has every field set.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds the children of talrevan_v_people_text_itemview once they are attached to a parent; the
 * parent doubles as the stored root.
 */
public final class TalrevanVPeopleTextItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  /**
   * Found as an AppCompatImageView; a view with this id of another class fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView rightBadgeView;

  @NonNull
  public final TalrevanSmallTextView rightTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Only reached from bind after all five children are found, so nothing here is null.
   */
  private TalrevanVPeopleTextItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull BadgeView badgeView,
      @NonNull AppCompatImageView rightBadgeView, @NonNull TalrevanSmallTextView rightTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.rightBadgeView = rightBadgeView;
    this.rightTextView = rightTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleTextItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime check, since @NonNull alone lets a null through; it fires before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views to it, which is what lets bind(parent) find
    // them. A second inflate into the same parent duplicates every id.
    inflater.inflate(R.layout.talrevan_v_people_text_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleTextItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Only the return at the end of this block avoids the throw; every failed lookup breaks to it
    // with id unchanged.
    missingId: {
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

      id = R.id.rightBadgeView;
      AppCompatImageView rightBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (rightBadgeView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TalrevanSmallTextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanVPeopleTextItemviewBinding(rootView, avatarView, badgeView, rightBadgeView,
          rightTextView, usernameTextView);
    }
    // Example: if rightBadgeView is missing, id is R.id.rightBadgeView when the block exits, so
    // the message names it and rightTextView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
