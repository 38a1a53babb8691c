/*
 * Gives typed access to the ten child views of the keak info overlay. Compared with the battle
 * info binding, it drops the versus and second username lookups. inflate attaches the layout to a
 * caller's parent and binds that parent, while bind may be run alone on an existing tree. bind
 * resolves the IDs in a fixed order and returns only when all ten are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Typed references to the views of talrevan_overlay_keak_info. It shares most IDs with the battle
 * info overlay and adds the subscribe and video name views.
 */
public final class TalrevanOverlayKeakInfoBinding {
  /**
   * Root the lookups ran against; when built through inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final AppCompatImageView beatIcon;

  @NonNull
  public final LinearLayout beatLayout;

  @NonNull
  public final TalrevanParagraphTextView beatNameTextView;

  @NonNull
  public final TalrevanSmallTextView dateAndViewsTextView;

  @NonNull
  public final TalrevanHeadingTextView subscribeSeparator;

  @NonNull
  public final TalrevanBodyTextView subscribeTextView;

  @NonNull
  public final TalrevanHeadingTextView usernameTextView;

  @NonNull
  public final TalrevanSubtitleTextView videoNameTextView;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private TalrevanOverlayKeakInfoBinding(@NonNull View rootView, @NonNull TalrevanAvatarView avatarView,
      @NonNull BadgeView badgeView, @NonNull AppCompatImageView beatIcon,
      @NonNull LinearLayout beatLayout, @NonNull TalrevanParagraphTextView beatNameTextView,
      @NonNull TalrevanSmallTextView dateAndViewsTextView,
      @NonNull TalrevanHeadingTextView subscribeSeparator,
      @NonNull TalrevanBodyTextView subscribeTextView,
      @NonNull TalrevanHeadingTextView usernameTextView,
      @NonNull TalrevanSubtitleTextView videoNameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.beatIcon = beatIcon;
    this.beatLayout = beatLayout;
    this.beatNameTextView = beatNameTextView;
    this.dateAndViewsTextView = dateAndViewsTextView;
    this.subscribeSeparator = subscribeSeparator;
    this.subscribeTextView = subscribeTextView;
    this.usernameTextView = usernameTextView;
    this.videoNameTextView = videoNameTextView;
  }

  @NonNull
  public static TalrevanOverlayKeakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Tested before inflating because the layout's views attach to parent and parent then becomes
    // the root; a null parent throws with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the caller should not add them again.
    inflater.inflate(R.layout.talrevan_overlay_keak_info, parent);
    // Searching from parent also covers any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayKeakInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById looks only among rootView's children, and the assignment casts to the
      // declared type, so a view of another class under this ID throws ClassCastException.
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.beatIcon;
      AppCompatImageView beatIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatIcon == null) {
        break missingId;
      }

      id = R.id.beatLayout;
      LinearLayout beatLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatLayout == null) {
        break missingId;
      }

      id = R.id.beatNameTextView;
      TalrevanParagraphTextView beatNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatNameTextView == null) {
        break missingId;
      }

      id = R.id.dateAndViewsTextView;
      TalrevanSmallTextView dateAndViewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateAndViewsTextView == null) {
        break missingId;
      }

      // subscribeSeparator is a heading text view and subscribeTextView a body text view; the
      // layout must use those types for the casts to hold.
      id = R.id.subscribeSeparator;
      TalrevanHeadingTextView subscribeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSeparator == null) {
        break missingId;
      }

      // id is assigned before each lookup so that it still names the failed view after a break;
      // if, say, subscribeTextView is missing, id holds R.id.subscribeTextView and the
      // usernameTextView and videoNameTextView lookups are skipped.
      id = R.id.subscribeTextView;
      TalrevanBodyTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanHeadingTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.videoNameTextView;
      TalrevanSubtitleTextView videoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoNameTextView == null) {
        break missingId;
      }

      // Reached only after all ten views were found.
      return new TalrevanOverlayKeakInfoBinding(rootView, avatarView, badgeView, beatIcon, beatLayout,
          beatNameTextView, dateAndViewsTextView, subscribeSeparator, subscribeTextView,
          usernameTextView, videoNameTextView);
    }
    // Converts the numeric ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
