/*
 * Holds the LinearLayout root of a horizontal user skeleton row. The layout binds no child views,
 * so bind only checks for null and casts, and inflate builds the view and hands it over.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;

public final class ListitemSkeletonDiscoverUserHorizontalBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListitemSkeletonDiscoverUserHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSkeletonDiscoverUserHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching applies the parent's layout params; attaching happens afterwards
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_skeleton_discover_user_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSkeletonDiscoverUserHorizontalBinding bind(@NonNull View rootView) {
    // Without required children there is no missing-id path, so null is the only input this method
    // rejects by check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ListitemSkeletonDiscoverUserHorizontalBinding((LinearLayout) rootView);
  }
}
