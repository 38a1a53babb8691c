/*
 * Binds talrevan_comment_bubble's badge, author text and comment text. inflate attaches the layout
 * to a parent and binds against it, and bind checks the three IDs in order, throwing on the first
 * one absent with its resource name in the message.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binds talrevan_comment_bubble. It holds the same three comment views as the beat variant, without
 * the two applink cells.
 */
public final class TalrevanCommentBubbleBinding {
  /**
   * The view bind searched; the parent argument when created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallBoldTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  private TalrevanCommentBubbleBinding(@NonNull View rootView,
      @NonNull BadgeView commentAuthorBadgeView, @NonNull TalrevanSmallBoldTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText) {
    this.rootView = rootView;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
  }

  @NonNull
  public static TalrevanCommentBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is stopped here with the message "parent", because @NonNull has no run-time
    // effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes it the root for bind; repeated calls on one parent add the views
    // again.
    inflater.inflate(R.layout.talrevan_comment_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentBubbleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: badge and author text found, comment text absent, so id is R.id.commentContentText
    // when the block is left.
    missingId: {
      id = R.id.commentAuthorBadgeView;
      BadgeView commentAuthorBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorBadgeView == null) {
        break missingId;
      }

      id = R.id.commentAuthorTextView;
      TalrevanSmallBoldTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      // The declared type casts the generic result unchecked, so a view of another class here
      // throws ClassCastException instead of reaching the null check.
      TalrevanSmartParagraphTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      return new TalrevanCommentBubbleBinding(rootView, commentAuthorBadgeView, commentAuthorTextView,
          commentContentText);
    }
    // An ID these resources do not know makes getResourceName throw Resources.NotFoundException in
    // place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
