/*
 * Inflates talrevan_v_people_simple_itemview into a parent the caller supplies and picks out its
 * five required children from under that parent. inflate attaches before it binds, because bind
 * only searches beneath the view it receives. bind alone suits a parent that already holds the
 * views. The children are checked in field order, and the first missing one is reported in a
 * NullPointerException, so no binding is ever returned with a null field.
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
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding for talrevan_v_people_simple_itemview, whose views are added into the caller's parent
 * rather than under a root of their own.
 */
public final class TalrevanVPeopleSimpleItemviewBinding {
  /**
   * Stores the parent that bind looked under, which inflate sets to the caller's parent.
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
  public final TalrevanSmallTextView rightTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Private and called only by bind after every lookup succeeds, so each argument is non-null.
   */
  private TalrevanVPeopleSimpleItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanLargeCircleButton actionButton, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull TalrevanSmallTextView rightTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.rightTextView = rightTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleSimpleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs even though parent is annotated @NonNull, since the annotation checks nothing at
    // runtime; the throw comes before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent. Repeating it on one parent
    // adds duplicate ids, and bind resolves them to the first copy in child order.
    inflater.inflate(R.layout.talrevan_v_people_simple_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleSimpleItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out of this block to the shared throw; a complete set reaches the
    // return inside it.
    missingId: {
      id = R.id.actionButton;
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

      id = R.id.rightTextView;
      // The lookup casts to TalrevanSmallTextView, so a view with this id but another class throws
      // ClassCastException instead of being reported as missing.
      TalrevanSmallTextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanVPeopleSimpleItemviewBinding(rootView, actionButton, avatarView, badgeView,
          rightTextView, usernameTextView);
    }
    // Example: with actionButton and avatarView present but badgeView absent, id is R.id.badgeView
    // at exit, and that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
