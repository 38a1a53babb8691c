/*
 * Exposes an already created KeakItemView root through keakItemView; only bind exists, with no
 * inflate or getRoot.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.widgets.feedcontentview.KeakItemView;

public final class ListitemKeakBinding {
  @NonNull
  private final KeakItemView rootView;

  @NonNull
  public final KeakItemView keakItemView;

  private ListitemKeakBinding(@NonNull KeakItemView rootView,
      @NonNull KeakItemView keakItemView) {
    this.rootView = rootView;
    this.keakItemView = keakItemView;
  }

  @NonNull
  public static ListitemKeakBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of another type; rootView and keakItemView then hold
    // the same object.
    KeakItemView keakItemView = (KeakItemView) rootView;

    return new ListitemKeakBinding((KeakItemView) rootView, keakItemView);
  }
}
