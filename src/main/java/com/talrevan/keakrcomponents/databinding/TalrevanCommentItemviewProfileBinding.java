/*
 * Binds a profile comment row: inflate attaches the row to a parent, then bind looks up the
 * avatar, the profile bubble, the date text, the like action and the like label by ID. bind may
 * also be used alone on a view tree that contains them. Any null lookup ends the search and throws
 * a NullPointerException naming that ID; otherwise all five final fields are set.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleProfile;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Row binding for talrevan_comment_itemview_profile. It has the same IDs as the other item views,
 * with TalrevanCommentBubbleProfile as the bubble.
 */
public final class TalrevanCommentItemviewProfileBinding {
  /**
   * The view bind searched; for inflate, this is the parent rather than the row.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCommentBubbleProfile commentBubbleView;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanParagraphTextView likeAction;

  @NonNull
  public final TalrevanLargeIconLabel likeLabel;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private TalrevanCommentItemviewProfileBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanCommentBubbleProfile commentBubbleView,
      @NonNull TalrevanSmallTextView commentDateTextView, @NonNull TalrevanParagraphTextView likeAction,
      @NonNull TalrevanLargeIconLabel likeLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentBubbleView = commentBubbleView;
    this.commentDateTextView = commentDateTextView;
    this.likeAction = likeAction;
    this.likeLabel = likeLabel;
  }

  @NonNull
  public static TalrevanCommentItemviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, as @NonNull is only a hint.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater adds the row to parent. Since parent is then bound, a child it already held
    // with a matching ID may be found instead.
    inflater.inflate(R.layout.talrevan_comment_itemview_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentItemviewProfileBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first so the throwing path below knows which one failed; a root that
    // is not a ViewGroup fails on avatarView.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentBubbleView;
      // Must be a TalrevanCommentBubbleProfile; a view of another class here throws
      // ClassCastException rather than the missing-ID error.
      TalrevanCommentBubbleProfile commentBubbleView = ViewBindings.findChildViewById(rootView, id);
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

      return new TalrevanCommentItemviewProfileBinding(rootView, avatarView, commentBubbleView,
          commentDateTextView, likeAction, likeLabel);
    }
    // For a missing date text, id is R.id.commentDateTextView and the message ends in
    // id/commentDateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
