/*
 * Wraps the beat player list item, whose root view is a TalrevanCellBeatPlayerDefault, so getRoot
 * and beatCellPlayer return the same object. inflate builds the view from the layout resource and
 * passes it to bind, which checks the root for null and casts it to the cell type.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatPlayerDefault;

public final class ListitemBeatPlayerBinding {
  @NonNull
  private final TalrevanCellBeatPlayerDefault rootView;

  @NonNull
  public final TalrevanCellBeatPlayerDefault beatCellPlayer;

  private ListitemBeatPlayerBinding(@NonNull TalrevanCellBeatPlayerDefault rootView,
      @NonNull TalrevanCellBeatPlayerDefault beatCellPlayer) {
    this.rootView = rootView;
    this.beatCellPlayer = beatCellPlayer;
  }

  @NonNull
  public TalrevanCellBeatPlayerDefault getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching is left to
    // the flag below. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_beat_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatPlayerBinding bind(@NonNull View rootView) {
    // Null gets past @NonNull at runtime, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TalrevanCellBeatPlayerDefault.
    TalrevanCellBeatPlayerDefault beatCellPlayer = (TalrevanCellBeatPlayerDefault) rootView;

    return new ListitemBeatPlayerBinding((TalrevanCellBeatPlayerDefault) rootView, beatCellPlayer);
  }
}
