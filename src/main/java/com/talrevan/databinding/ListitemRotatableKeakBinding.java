/*
 * Wraps a RotatableKeakItemView so callers reach it through one typed field, and bind is the only
 * way in because the constructor is private.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.widgets.rotatablekeakitem.RotatableKeakItemView;

public final class ListitemRotatableKeakBinding {
  @NonNull
  private final RotatableKeakItemView rootView;

  @NonNull
  public final RotatableKeakItemView rotatableKeakItemView;

  private ListitemRotatableKeakBinding(@NonNull RotatableKeakItemView rootView,
                                       @NonNull RotatableKeakItemView rotatableKeakItemView) {
    this.rootView = rootView;
    this.rotatableKeakItemView = rotatableKeakItemView;
  }

  @NonNull
  public static ListitemRotatableKeakBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException that names the parameter, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so no child lookup is needed; a root of any other type
    // fails here with ClassCastException.
    RotatableKeakItemView rotatableKeakItemView = (RotatableKeakItemView) rootView;

    return new ListitemRotatableKeakBinding((RotatableKeakItemView) rootView,
        rotatableKeakItemView);
  }
}
