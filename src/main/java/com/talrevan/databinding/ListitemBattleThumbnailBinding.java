/*
 * Gives typed access to a battle thumbnail list item whose root view is the thumbnail itself.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBattleThumbnail;

/**
 * Wraps a view that must itself be a TalrevanBattleThumbnail; rootView and battleThumbnailView are
 * one object. Only bind is offered here.
 */
public final class ListitemBattleThumbnailBinding {
  @NonNull
  private final TalrevanBattleThumbnail rootView;

  @NonNull
  public final TalrevanBattleThumbnail battleThumbnailView;

  private ListitemBattleThumbnailBinding(@NonNull TalrevanBattleThumbnail rootView,
      @NonNull TalrevanBattleThumbnail battleThumbnailView) {
    this.rootView = rootView;
    this.battleThumbnailView = battleThumbnailView;
  }

  @NonNull
  public static ListitemBattleThumbnailBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    TalrevanBattleThumbnail battleThumbnailView = (TalrevanBattleThumbnail) rootView;

    return new ListitemBattleThumbnailBinding((TalrevanBattleThumbnail) rootView, battleThumbnailView
        );
  }
}
