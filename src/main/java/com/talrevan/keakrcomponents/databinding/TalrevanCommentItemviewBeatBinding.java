/*
 * Binds one beat comment row: inflate attaches the row layout to a parent, then bind finds the
 * avatar, the beat bubble, the date text, the like action and the like label by ID. Each lookup
 * must succeed in turn, or bind throws a NullPointerException naming the first missing ID. The
 * bubble field is typed TalrevanCommentBubbleBeat, so the view under commentBubbleView must be
 * that class or a subclass of it.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleBeat;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Row binding for talrevan_comment_itemview_beat. It uses the same view IDs as the plain and profile
 * item views; only the bubble class, TalrevanCommentBubbleBeat, differs.
 */
public final class TalrevanCommentItemviewBeatBinding {
  /**
   * The view passed to bind; for inflate this is the parent, not a standalone row.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCommentBubbleBeat commentBubbleView;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanParagraphTextView likeAction;

  @NonNull
  public final TalrevanLargeIconLabel likeLabel;

  /**
   * Private; bind is the only caller, and it calls this only after all five views are found.
   */
  private TalrevanCommentItemviewBeatBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanCommentBubbleBeat commentBubbleView,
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
  public static TalrevanCommentItemviewBeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the annotation alone does not prevent it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the row to parent, and binding parent means the
    // lookups also see its other children.
    inflater.inflate(R.layout.talrevan_comment_itemview_beat, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentItemviewBeatBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // A view of another class at one of these IDs throws ClassCastException at its assignment
    // instead of breaking out; only a null leads to the missing-ID message.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentBubbleView;
      TalrevanCommentBubbleBeat commentBubbleView = ViewBindings.findChildViewById(rootView, id);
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

      return new TalrevanCommentItemviewBeatBinding(rootView, avatarView, commentBubbleView,
          commentDateTextView, likeAction, likeLabel);
    }
    // With no avatar, id is still R.id.avatarView, so the message ends in id/avatarView and no
    // later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
