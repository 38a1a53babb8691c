/*
 * Gives typed access to the ten child views of the battle info overlay. inflate adds the layout's
 * views straight into a caller's parent and hands that parent to bind, so the parent becomes the
 * root the binding keeps. bind can also be called alone on a tree that was inflated elsewhere. It
 * looks the IDs up in a fixed order and either builds the binding with every view found or throws
 * a NullPointerException naming the first ID it could not find, so no field is ever left null.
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
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds typed references to the views of talrevan_overlay_battle_info. All of them are found once in
 * bind, so callers need no further lookups or casts.
 */
public final class TalrevanOverlayBattleInfoBinding {
  /**
   * The view the lookups ran against; after inflate it is the caller's parent rather than a view
   * from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TalrevanSubtitleTextView battleUsername1;

  @NonNull
  public final TalrevanSubtitleTextView battleUsername2;

  @NonNull
  public final AppCompatImageView battleVersus;

  @NonNull
  public final AppCompatImageView beatIcon;

  @NonNull
  public final LinearLayout beatLayout;

  @NonNull
  public final TalrevanParagraphTextView beatNameTextView;

  @NonNull
  public final TalrevanSmallTextView dateAndViewsTextView;

  @NonNull
  public final TalrevanHeadingTextView usernameTextView;

  private TalrevanOverlayBattleInfoBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull BadgeView badgeView,
      @NonNull TalrevanSubtitleTextView battleUsername1,
      @NonNull TalrevanSubtitleTextView battleUsername2,
      @NonNull AppCompatImageView battleVersus, @NonNull AppCompatImageView beatIcon,
      @NonNull LinearLayout beatLayout, @NonNull TalrevanParagraphTextView beatNameTextView,
      @NonNull TalrevanSmallTextView dateAndViewsTextView,
      @NonNull TalrevanHeadingTextView usernameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.battleUsername1 = battleUsername1;
    this.battleUsername2 = battleUsername2;
    this.battleVersus = battleVersus;
    this.beatIcon = beatIcon;
    this.beatLayout = beatLayout;
    this.beatNameTextView = beatNameTextView;
    this.dateAndViewsTextView = dateAndViewsTextView;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanOverlayBattleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent becomes both the attach target and the binding root; a null
    // here fails with the short message parent instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null, so the
    // caller must not add them again.
    inflater.inflate(R.layout.talrevan_overlay_battle_info, parent);
    // Binding parent means the lookups also search any children parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static TalrevanOverlayBattleInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that it names the failed view after a break; for example,
      // if avatarView is found but badgeView is not, id still holds R.id.badgeView when the block
      // is left, and the remaining eight lookups never run.
      id = R.id.avatarView;
      // findChildViewById searches the children of rootView, and the result is cast to the
      // declared type on assignment, so a view of another class under this ID throws
      // ClassCastException rather than yielding null.
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.battleUsername1;
      TalrevanSubtitleTextView battleUsername1 = ViewBindings.findChildViewById(rootView, id);
      if (battleUsername1 == null) {
        break missingId;
      }

      id = R.id.battleUsername2;
      TalrevanSubtitleTextView battleUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (battleUsername2 == null) {
        break missingId;
      }

      id = R.id.battleVersus;
      AppCompatImageView battleVersus = ViewBindings.findChildViewById(rootView, id);
      if (battleVersus == null) {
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

      id = R.id.usernameTextView;
      TalrevanHeadingTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new TalrevanOverlayBattleInfoBinding(rootView, avatarView, badgeView, battleUsername1,
          battleUsername2, battleVersus, beatIcon, beatLayout, beatNameTextView, dateAndViewsTextView,
          usernameTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
