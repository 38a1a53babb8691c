/*
 * Binds a default vertical video row whose root is a TalrevanVKeakItemView. inflate produces the
 * view and passes it to bind, which casts the root rather than finding children, so getRoot and
 * the public field hold the same instance.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanVKeakItemView;

/**
 * Binding whose root and talrevanVKeakItemView are the same TalrevanVKeakItemView instance.
 */
public final class ListitemVideoVerticalDefaultBinding {
  @NonNull
  private final TalrevanVKeakItemView rootView;

  @NonNull
  public final TalrevanVKeakItemView talrevanVKeakItemView;

  private ListitemVideoVerticalDefaultBinding(@NonNull TalrevanVKeakItemView rootView,
      @NonNull TalrevanVKeakItemView talrevanVKeakItemView) {
    this.rootView = rootView;
    this.talrevanVKeakItemView = talrevanVKeakItemView;
  }

  @NonNull
  public TalrevanVKeakItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVideoVerticalDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only later, on request, and that step
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_video_vertical_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVideoVerticalDefaultBinding bind(@NonNull View rootView) {
    // Null input fails here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class makes this cast throw ClassCastException.
    TalrevanVKeakItemView talrevanVKeakItemView = (TalrevanVKeakItemView) rootView;

    return new ListitemVideoVerticalDefaultBinding((TalrevanVKeakItemView) rootView,
        talrevanVKeakItemView);
  }
}
