/*
 * Wraps the plain comment list item, whose root view is a TalrevanCommentItemView, so getRoot and
 * commentItemView are one object. inflate loads the layout resource and forwards the root to bind,
 * which checks for null and casts it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemView;

public final class ListitemCommentBinding {
  @NonNull
  private final TalrevanCommentItemView rootView;

  @NonNull
  public final TalrevanCommentItemView commentItemView;

  private ListitemCommentBinding(@NonNull TalrevanCommentItemView rootView,
      @NonNull TalrevanCommentItemView commentItemView) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
  }

  @NonNull
  public TalrevanCommentItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a parent only supplies layout params. If attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.listitem_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class throws ClassCastException here.
    TalrevanCommentItemView commentItemView = (TalrevanCommentItemView) rootView;

    return new ListitemCommentBinding((TalrevanCommentItemView) rootView, commentItemView);
  }
}
