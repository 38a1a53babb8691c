/*
 * Wraps the live donation comment list item, whose root view is a TalrevanCommentBubbleDonation.
 * It keeps no child references, so getRoot is the only view it gives out. inflate loads the layout
 * resource and delegates to bind, which checks for null and casts.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.comment.TalrevanCommentBubbleDonation;

public final class ListitemCommentLiveDonationBinding {
  @NonNull
  private final TalrevanCommentBubbleDonation rootView;

  private ListitemCommentLiveDonationBinding(@NonNull TalrevanCommentBubbleDonation rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TalrevanCommentBubbleDonation getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentLiveDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; any parent given only supplies layout params. Attaching when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_comment_live_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentLiveDonationBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly since the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TalrevanCommentBubbleDonation.
    return new ListitemCommentLiveDonationBinding((TalrevanCommentBubbleDonation) rootView);
  }
}
