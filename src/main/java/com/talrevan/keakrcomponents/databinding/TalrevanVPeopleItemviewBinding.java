/*
 * Inflates talrevan_v_people_itemview into the caller's parent and binds its five required
 * children: an action button, avatar, badge and two text views. inflate must attach before it
 * calls bind, because bind only looks under the view it is given. Lookups go field by field. The
 * first missing id ends the search with a NullPointerException naming it, so a returned binding is
 * always fully populated.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds talrevan_v_people_itemview's children as found under the parent passed to inflate or bind; no
 * view is kept besides that parent.
 */
public final class TalrevanVPeopleItemviewBinding {
  /**
   * Set to the same parent that bind searched; inflate passes the caller's parent straight
   * through.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeCircleButton actionButton;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TalrevanParagraphTextView descriptionTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   */
  private TalrevanVPeopleItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanLargeCircleButton actionButton, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull TalrevanParagraphTextView descriptionTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.descriptionTextView = descriptionTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, since the @NonNull annotation does no runtime
    // checking.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. A second call on the same parent adds duplicate
    // ids, and bind then returns the views from the first copy found in child order.
    inflater.inflate(R.layout.talrevan_v_people_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Falling out of this block is the only way to reach the throw; a full set of views leaves
    // through the return.
    missingId: {
      id = R.id.actionButton;
      // The result is cast to the field's type, so an id on a view of the wrong class raises
      // ClassCastException here rather than being reported as missing.
      TalrevanLargeCircleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = R.id.descriptionTextView;
      TalrevanParagraphTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanVPeopleItemviewBinding(rootView, actionButton, avatarView, badgeView,
          descriptionTextView, usernameTextView);
    }
    // Example: if actionButton is missing, id is still R.id.actionButton, and the message names it
    // without any later id being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
