/*
 * Wraps the minified beat list item, whose root view is a TalrevanCellBeatMinified, so getRoot and
 * beatCellMinified return one object. inflate loads the layout resource and delegates to bind,
 * which checks the root for null and casts it without any child lookups.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified;

public final class ListitemBeatMinifiedBinding {
  @NonNull
  private final TalrevanCellBeatMinified rootView;

  @NonNull
  public final TalrevanCellBeatMinified beatCellMinified;

  private ListitemBeatMinifiedBinding(@NonNull TalrevanCellBeatMinified rootView,
      @NonNull TalrevanCellBeatMinified beatCellMinified) {
    this.rootView = rootView;
    this.beatCellMinified = beatCellMinified;
  }

  @NonNull
  public TalrevanCellBeatMinified getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatMinifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a parent, if passed, only supplies layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_beat_minified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatMinifiedBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TalrevanCellBeatMinified beatCellMinified = (TalrevanCellBeatMinified) rootView;

    return new ListitemBeatMinifiedBinding((TalrevanCellBeatMinified) rootView, beatCellMinified);
  }
}
