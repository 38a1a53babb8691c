/*
 * Adds talrevan_v_people_beatmaker_itemview's views into a given parent and collects the five
 * children the code needs from under it. inflate does the adding and then hands the same parent to
 * bind, which also accepts a parent filled some other way. bind checks the ids in a fixed order
 * and stops at the first one it cannot find. A binding exists only when all five lookups succeed,
 * so callers can use its fields without null checks.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.TalrevanDrillDownButton;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding for talrevan_v_people_beatmaker_itemview, whose children live directly in the caller's
 * parent; every public field is non-null once bind returns.
 */
public final class TalrevanVPeopleBeatmakerItemviewBinding {
  /**
   * Holds the parent that was searched, which for inflate is the caller's parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TalrevanDrillDownButton beatDrillDownButton;

  @NonNull
  public final TalrevanParagraphTextView secondaryTextView;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  /**
   * Reached only from bind once every lookup has returned a view, so no argument here is null.
   */
  private TalrevanVPeopleBeatmakerItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull BadgeView badgeView,
      @NonNull TalrevanDrillDownButton beatDrillDownButton,
      @NonNull TalrevanParagraphTextView secondaryTextView,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.beatDrillDownButton = beatDrillDownButton;
    this.secondaryTextView = secondaryTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanVPeopleBeatmakerItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, so a null parent never gets partly filled; the annotation alone
    // would not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it. Without that, bind(parent) would
    // find none of them.
    inflater.inflate(R.layout.talrevan_v_people_beatmaker_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPeopleBeatmakerItemviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // The checks run in the same order as the fields. If several children are absent, only the
    // first absent id, starting from avatarView, is reported.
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

      id = R.id.beatDrillDownButton;
      // findChildViewById casts to the declared type, so a view with this id but of another class
      // fails with ClassCastException rather than a null.
      TalrevanDrillDownButton beatDrillDownButton = ViewBindings.findChildViewById(rootView, id);
      if (beatDrillDownButton == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TalrevanParagraphTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanVPeopleBeatmakerItemviewBinding(rootView, avatarView, badgeView,
          beatDrillDownButton, secondaryTextView, usernameTextView);
    }
    // Example: with avatarView and badgeView present but beatDrillDownButton absent, id is
    // R.id.beatDrillDownButton when the loop exits, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
