/*
 * Holds the LinearLayout root of a user skeleton row. No child views are bound, so inflate builds
 * the view and bind just rejects null and casts the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;

public final class ListitemSkeletonUserBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListitemSkeletonUserBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSkeletonUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built with the parent's layout params but not added; addView runs only on
    // request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_skeleton_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSkeletonUserBinding bind(@NonNull View rootView) {
    // With nothing to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new ListitemSkeletonUserBinding((LinearLayout) rootView);
  }
}
