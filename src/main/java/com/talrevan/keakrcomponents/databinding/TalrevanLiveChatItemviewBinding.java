/*
 * Looks up the views of talrevan_live_chat_itemview under one root and keeps them as final fields.
 * inflate attaches the layout's views to the supplied parent and binds that parent, so getRoot
 * returns that parent. bind checks six ids in a fixed order and either builds the binding or
 * throws, naming the first id not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binds talrevan_live_chat_itemview: avatar, author badge and name, content, date and reactions
 * label, all required. It uses the same ids as the beat and profile item bindings, without the
 * applink cells.
 */
public final class TalrevanLiveChatItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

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

  private TalrevanLiveChatItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull BadgeView commentAuthorBadgeView,
      @NonNull TalrevanSmallTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText,
      @NonNull TalrevanSmallTextView commentDateTextView,
      @NonNull TalrevanLargeIconLabel commentReactionsLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
    this.commentDateTextView = commentDateTextView;
    this.commentReactionsLabel = commentReactionsLabel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrevanLiveChatItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent". The @NonNull annotation alone does
    // not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views as children of parent, which is why parent, not the
    // return value, is what gets bound.
    inflater.inflate(R.layout.talrevan_live_chat_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLiveChatItemviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so a break leaves it at the failing id. With no
    // matching views at all, the message names avatarView because it is checked first.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentAuthorBadgeView;
      BadgeView commentAuthorBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorBadgeView == null) {
        break missingId;
      }

      id = R.id.commentAuthorTextView;
      // commentAuthorTextView and commentDateTextView share a class, so only their ids decide
      // which field each view lands in.
      TalrevanSmallTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      // The assignment casts the found view to TalrevanSmartParagraphTextView. A view of another
      // class with this id throws ClassCastException, not the missing-id exception.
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

      // Every view passed here was checked non-null above, which keeps the @NonNull field
      // annotations true.
      return new TalrevanLiveChatItemviewBinding(rootView, avatarView, commentAuthorBadgeView,
          commentAuthorTextView, commentContentText, commentDateTextView, commentReactionsLabel);
    }
    // getResourceName maps the int id back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
