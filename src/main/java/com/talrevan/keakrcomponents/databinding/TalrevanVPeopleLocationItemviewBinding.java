/*
 * Puts talrevan_v_people_location_itemview's views into a parent the caller owns, then finds six
 * required children under that parent. These are a button, an avatar, a badge, a location icon, a
 * location text and a username text. inflate attaches first and then calls bind; bind alone is for
 * a parent that already contains the views. Each id is looked up in turn, and the first one not
 * found stops the search and is thrown in a NullPointerException. The constructor is reached only
 * after all six lookups succeed.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding over talrevan_v_people_location_itemview merged into a caller-supplied parent; all six
 * child fields are set together or construction fails.
 */
public final class TalrevanVPeopleLocationItemviewBinding {
  /**
   * The parent that bind searched, kept as given; inflate makes this the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeCircleButton actionButton;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  /**
   * Bound by the same rule as the other fields: bind throws rather than leave it null.
   */
  @NonNull
  public final TalrevanIconView locationIcon;

  @NonNull
  public final TalrevanParagraphTextView locationTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Private, so a binding can only come out of bind with all seven references non-null.
   */
  private TalrevanVPeopleLocationItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanLargeCircleButton actionButton, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull TalrevanIconView locationIcon,
      @NonNull TalrevanParagraphTextView locationTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.locationIcon = locationIcon;
    this.locationTextView = locationTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleLocationItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation does not stop a null from arriving at
    // runtime, and the throw comes before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with the default attach flag adds the views into parent. Calling inflate
    // again on it adds another set, and bind picks the views in the earliest child.
    inflater.inflate(R.layout.talrevan_v_people_location_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleLocationItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Every failed lookup jumps to the code after this block, so one throw serves all six checks.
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

      // locationIcon and locationTextView are checked after badgeView. If badgeView is also
      // absent, the error names badgeView instead.
      id = R.id.locationIcon;
      TalrevanIconView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TalrevanParagraphTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanVPeopleLocationItemviewBinding(rootView, actionButton, avatarView, badgeView,
          locationIcon, locationTextView, usernameTextView);
    }
    // Example: if every view but usernameTextView is present, id is R.id.usernameTextView at exit,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
