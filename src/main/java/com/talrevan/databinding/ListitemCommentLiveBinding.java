/*
 * Wraps the live comment list item, whose root view is a TalrevanCommentBubble. It has no child
 * references, so getRoot is the only view it exposes. inflate builds the view from the layout
 * resource and hands it to bind, which checks for null and casts.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubble;

public final class ListitemCommentLiveBinding {
  @NonNull
  private final TalrevanCommentBubble rootView;

  private ListitemCommentLiveBinding(@NonNull TalrevanCommentBubble rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TalrevanCommentBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.listitem_comment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentLiveBinding bind(@NonNull View rootView) {
    // @NonNull does not block null at runtime, so the root is checked here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TalrevanCommentBubble.
    return new ListitemCommentLiveBinding((TalrevanCommentBubble) rootView);
  }
}
