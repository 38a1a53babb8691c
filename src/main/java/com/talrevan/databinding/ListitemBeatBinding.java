/*
 * Wraps the beat list-item layout, whose root is itself a TalrevanCellBeatDefault, so getRoot and
 * beatCellDefault return one object. inflate creates the view from the layout resource and hands
 * it to bind, which only checks for null and casts.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault;

public final class ListitemBeatBinding {
  @NonNull
  private final TalrevanCellBeatDefault rootView;

  @NonNull
  public final TalrevanCellBeatDefault beatCellDefault;

  private ListitemBeatBinding(@NonNull TalrevanCellBeatDefault rootView,
      @NonNull TalrevanCellBeatDefault beatCellDefault) {
    this.rootView = rootView;
    this.beatCellDefault = beatCellDefault;
  }

  @NonNull
  public TalrevanCellBeatDefault getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.listitem_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so it is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is a different view class.
    TalrevanCellBeatDefault beatCellDefault = (TalrevanCellBeatDefault) rootView;

    return new ListitemBeatBinding((TalrevanCellBeatDefault) rootView, beatCellDefault);
  }
}
