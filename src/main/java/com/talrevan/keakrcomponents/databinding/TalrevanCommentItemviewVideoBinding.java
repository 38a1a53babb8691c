/*
 * Wraps the views of a video comment row in one object. inflate adds the row layout straight into
 * a parent supplied by the caller and then binds that parent, while bind looks up each required
 * child by id and throws as soon as one is absent. Both paths end in the private constructor, so
 * every public field of a returned binding is non-null.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleVideo;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class TalrevanCommentItemviewVideoBinding {
  /**
   * The view the children were found under. When the binding is built through inflate, this is the
   * caller's parent, not a separately inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCommentBubbleVideo commentBubbleView;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanParagraphTextView likeAction;

  @NonNull
  public final TalrevanLargeIconLabel likeLabel;

  private TalrevanCommentItemviewVideoBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanCommentBubbleVideo commentBubbleView,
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
  public static TalrevanCommentItemviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before any inflation, because the parent is both where the
    // views go and what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the next step binds the
    // parent itself.
    inflater.inflate(R.layout.talrevan_comment_itemview_video, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentItemviewVideoBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a break out of the block id still names
    // the view that was missing.
    int id;
    // Lookups run in field order and stop at the first absent view: if both commentDateTextView
    // and likeLabel are missing, only commentDateTextView is reported.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentBubbleView;
      TalrevanCommentBubbleVideo commentBubbleView = ViewBindings.findChildViewById(rootView, id);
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

      return new TalrevanCommentItemviewVideoBinding(rootView, avatarView, commentBubbleView,
          commentDateTextView, likeAction, likeLabel);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
