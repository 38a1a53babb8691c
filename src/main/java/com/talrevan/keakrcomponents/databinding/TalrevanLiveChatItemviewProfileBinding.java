/*
 * Looks up the views of talrevan_live_chat_itemview_profile beneath one root, including both
 * profile applink cells, and keeps them as final fields. inflate attaches the layout's views to
 * the supplied parent and binds that parent, so getRoot returns the parent rather than a newly
 * created view. bind checks the ids in a fixed order and throws at the first missing one, so it
 * never returns a binding with some views absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkProfile;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkProfileEmpty;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binds talrevan_live_chat_itemview_profile: the shared chat item views plus a profile applink cell
 * and its empty variant, all eight required.
 */
public final class TalrevanLiveChatItemviewProfileBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCellApplinkProfile commentApplinkProfile;

  @NonNull
  public final TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanLargeIconLabel commentReactionsLabel;

  private TalrevanLiveChatItemviewProfileBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanCellApplinkProfile commentApplinkProfile,
      @NonNull TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty,
      @NonNull BadgeView commentAuthorBadgeView, @NonNull TalrevanSmallTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText,
      @NonNull TalrevanSmallTextView commentDateTextView,
      @NonNull TalrevanLargeIconLabel commentReactionsLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentApplinkProfile = commentApplinkProfile;
    this.commentApplinkProfileEmpty = commentApplinkProfileEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
    this.commentDateTextView = commentDateTextView;
    this.commentReactionsLabel = commentReactionsLabel;
  }

  /**
   * Returns the root given to bind, which after inflate is the parent ViewGroup.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrevanLiveChatItemviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked explicitly because @NonNull is not enforced at runtime. The exception
    // message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent and ignores inflate's return value, since bind works from
    // parent.
    inflater.inflate(R.layout.talrevan_live_chat_itemview_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLiveChatItemviewProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw: break skips the return, and id
    // keeps the value of the lookup that failed. For example, with commentApplinkProfile missing,
    // avatarView is found first and the message names commentApplinkProfile.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentApplinkProfile;
      // Found views are cast to the declared type, so a matching id on a view of another class
      // throws ClassCastException rather than reaching the throw below.
      TalrevanCellApplinkProfile commentApplinkProfile = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkProfile == null) {
        break missingId;
      }

      // The empty variant is looked up after the filled cell, so if both are absent only
      // commentApplinkProfile is reported.
      id = R.id.commentApplinkProfileEmpty;
      TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty =
          ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkProfileEmpty == null) {
        break missingId;
      }

      id = R.id.commentAuthorBadgeView;
      BadgeView commentAuthorBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorBadgeView == null) {
        break missingId;
      }

      id = R.id.commentAuthorTextView;
      TalrevanSmallTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      TalrevanSmartParagraphTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      id = R.id.commentDateTextView;
      TalrevanSmallTextView commentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentDateTextView == null) {
        break missingId;
      }

      id = R.id.commentReactionsLabel;
      TalrevanLargeIconLabel commentReactionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentReactionsLabel == null) {
        break missingId;
      }

      // All eight lookups returned views, so every @NonNull field is set to a real view.
      return new TalrevanLiveChatItemviewProfileBinding(rootView, avatarView, commentApplinkProfile,
          commentApplinkProfileEmpty, commentAuthorBadgeView, commentAuthorTextView,
          commentContentText, commentDateTextView, commentReactionsLabel);
    }
    // getResourceName turns the int back into its package:id/name form, which is appended to the
    // fixed prefix to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
