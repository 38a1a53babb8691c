/*
 * Wraps the list item for a beat in review, whose root view is a TalrevanCellBeatInReview, so
 * getRoot and beatCellInReview are one object. inflate loads the layout resource and passes the
 * root to bind, which checks for null and casts it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatInReview;

public final class ListitemBeatInReviewBinding {
  @NonNull
  private final TalrevanCellBeatInReview rootView;

  @NonNull
  public final TalrevanCellBeatInReview beatCellInReview;

  private ListitemBeatInReviewBinding(@NonNull TalrevanCellBeatInReview rootView,
      @NonNull TalrevanCellBeatInReview beatCellInReview) {
    this.rootView = rootView;
    this.beatCellInReview = beatCellInReview;
  }

  @NonNull
  public TalrevanCellBeatInReview getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only contributes layout params here. When attachToParent
    // is true, the parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.listitem_beat_in_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatInReviewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    TalrevanCellBeatInReview beatCellInReview = (TalrevanCellBeatInReview) rootView;

    return new ListitemBeatInReviewBinding((TalrevanCellBeatInReview) rootView, beatCellInReview);
  }
}
