/*
 * Exposes a LiveItemView root through liveItemView; only bind exists, so callers supply an already
 * created view.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.widgets.feedcontentview.LiveItemView;

public final class ListitemLiveBinding {
  @NonNull
  private final LiveItemView rootView;

  @NonNull
  public final LiveItemView liveItemView;

  private ListitemLiveBinding(@NonNull LiveItemView rootView,
      @NonNull LiveItemView liveItemView) {
    this.rootView = rootView;
    this.liveItemView = liveItemView;
  }

  @NonNull
  public static ListitemLiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another type; the cast result fills both rootView
    // and liveItemView.
    LiveItemView liveItemView = (LiveItemView) rootView;

    return new ListitemLiveBinding((LiveItemView) rootView, liveItemView);
  }
}
