/*
 * Wraps the comment list item for a profile app link, whose root view is a
 * TalrevanCommentItemViewProfile, so getRoot and commentItemView are the same object. inflate
 * loads the layout resource and delegates to bind, which checks the root for null and casts it,
 * with no child lookups.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanCommentItemViewProfile;

public final class ListitemCommentApplinkProfileBinding {
  @NonNull
  private final TalrevanCommentItemViewProfile rootView;

  @NonNull
  public final TalrevanCommentItemViewProfile commentItemView;

  private ListitemCommentApplinkProfileBinding(@NonNull TalrevanCommentItemViewProfile rootView,
      @NonNull TalrevanCommentItemViewProfile commentItemView) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
  }

  @NonNull
  public TalrevanCommentItemViewProfile getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentApplinkProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; any parent only contributes layout params. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_comment_applink_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentApplinkProfileBinding bind(@NonNull View rootView) {
    // Null is checked here because @NonNull is not applied at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TalrevanCommentItemViewProfile throws ClassCastException.
    TalrevanCommentItemViewProfile commentItemView = (TalrevanCommentItemViewProfile) rootView;

    return new ListitemCommentApplinkProfileBinding((TalrevanCommentItemViewProfile) rootView,
        commentItemView);
  }
}
