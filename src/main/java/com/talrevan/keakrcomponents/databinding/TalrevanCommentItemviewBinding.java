/*
 * Binds the plain comment row: inflate attaches the row layout to a caller's parent, and bind
 * pulls out the avatar, the bubble, the date text, the like action and the like label by ID into
 * final fields. bind stops at the first ID it cannot find and throws an exception naming it, so a
 * returned binding is fully populated.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubble;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Row binding for talrevan_comment_itemview, built around the base TalrevanCommentBubble. Its IDs match
 * the beat and profile item views.
 */
public final class TalrevanCommentItemviewBinding {
  /**
   * Search root used by bind; after inflate, this is the parent the row was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCommentBubble commentBubbleView;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanParagraphTextView likeAction;

  @NonNull
  public final TalrevanLargeIconLabel likeLabel;

  /**
   * Only bind constructs this, passing views it has already null-checked.
   */
  private TalrevanCommentItemviewBinding(@NonNull View rootView, @NonNull TalrevanAvatarView avatarView,
      @NonNull TalrevanCommentBubble commentBubbleView, @NonNull TalrevanSmallTextView commentDateTextView,
      @NonNull TalrevanParagraphTextView likeAction, @NonNull TalrevanLargeIconLabel likeLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentBubbleView = commentBubbleView;
    this.commentDateTextView = commentDateTextView;
    this.likeAction = likeAction;
    this.likeLabel = likeLabel;
  }

  @NonNull
  public static TalrevanCommentItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because the annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent and then binding parent means the lookups run over every child the
    // parent has, not only this row.
    inflater.inflate(R.layout.talrevan_comment_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentItemviewBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The order here decides which ID is reported when several are absent: avatarView first,
    // likeLabel last.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentBubbleView;
      // The result is cast to TalrevanCommentBubble at this assignment; a view at this ID that is
      // not one throws ClassCastException.
      TalrevanCommentBubble commentBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (commentBubbleView == null) {
        break missingId;
      }

      id = R.id.commentDateTextView;
      TalrevanSmallTextView commentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentDateTextView == null) {
        break missingId;
      }

      id = R.id.likeAction;
      TalrevanParagraphTextView likeAction = ViewBindings.findChildViewById(rootView, id);
      if (likeAction == null) {
        break missingId;
      }

      id = R.id.likeLabel;
      TalrevanLargeIconLabel likeLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeLabel == null) {
        break missingId;
      }

      return new TalrevanCommentItemviewBinding(rootView, avatarView, commentBubbleView,
          commentDateTextView, likeAction, likeLabel);
    }
    // Example: if only likeLabel is missing, four lookups pass, id is R.id.likeLabel, and the
    // message ends in id/likeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
