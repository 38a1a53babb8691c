/*
 * Provides bind for a view that is itself a KeakExtractItemView and exposes it as
 * keakExtractItemView. There is no inflate or getRoot, so the caller creates the view.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView;

public final class ListitemKeakExtractBinding {
  @NonNull
  private final KeakExtractItemView rootView;

  @NonNull
  public final KeakExtractItemView keakExtractItemView;

  private ListitemKeakExtractBinding(@NonNull KeakExtractItemView rootView,
      @NonNull KeakExtractItemView keakExtractItemView) {
    this.rootView = rootView;
    this.keakExtractItemView = keakExtractItemView;
  }

  @NonNull
  public static ListitemKeakExtractBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException; the cast view fills both fields.
    KeakExtractItemView keakExtractItemView = (KeakExtractItemView) rootView;

    return new ListitemKeakExtractBinding((KeakExtractItemView) rootView, keakExtractItemView);
  }
}
