/*
 * Wraps the comment list item for a beat app link, whose root view is a
 * TalrevanCommentItemViewBeat, so getRoot and commentItemView return one object. inflate creates
 * the view from the layout resource and hands it to bind, which only checks for null and casts,
 * with no id lookups.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewBeat;

public final class ListitemCommentApplinkBeatBinding {
  @NonNull
  private final TalrevanCommentItemViewBeat rootView;

  @NonNull
  public final TalrevanCommentItemViewBeat commentItemView;

  private ListitemCommentApplinkBeatBinding(@NonNull TalrevanCommentItemViewBeat rootView,
      @NonNull TalrevanCommentItemViewBeat commentItemView) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
  }

  @NonNull
  public TalrevanCommentItemViewBeat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentApplinkBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params here. When attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_comment_applink_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentApplinkBeatBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is a different view class.
    TalrevanCommentItemViewBeat commentItemView = (TalrevanCommentItemViewBeat) rootView;

    return new ListitemCommentApplinkBeatBinding((TalrevanCommentItemViewBeat) rootView,
        commentItemView);
  }
}
