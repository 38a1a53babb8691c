/*
 * Wraps the comment list item for a video app link, whose root view is a
 * TalrevanCommentItemViewVideo, so getRoot and commentItemView return one object. inflate builds
 * the view from the layout resource and passes it to bind, which checks for null and casts the
 * root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewVideo;

public final class ListitemCommentApplinkVideoBinding {
  @NonNull
  private final TalrevanCommentItemViewVideo rootView;

  @NonNull
  public final TalrevanCommentItemViewVideo commentItemView;

  private ListitemCommentApplinkVideoBinding(@NonNull TalrevanCommentItemViewVideo rootView,
      @NonNull TalrevanCommentItemViewVideo commentItemView) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
  }

  @NonNull
  public TalrevanCommentItemViewVideo getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentApplinkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, when given, only supplies layout params. Attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_comment_applink_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentApplinkVideoBinding bind(@NonNull View rootView) {
    // Explicit null check, as the annotation does not guard at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other class.
    TalrevanCommentItemViewVideo commentItemView = (TalrevanCommentItemViewVideo) rootView;

    return new ListitemCommentApplinkVideoBinding((TalrevanCommentItemViewVideo) rootView,
        commentItemView);
  }
}
