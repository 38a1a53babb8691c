/*
 * Binds a vertical battle video row whose root is a TalrevanVBattleItemView. inflate creates it
 * from its layout and hands it to bind, which casts the root instead of searching children, so
 * getRoot and the public field return one object.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanVBattleItemView;

/**
 * Binding whose root and talrevanVBattleItemView are the same TalrevanVBattleItemView instance.
 */
public final class ListitemVideoVerticalBattleBinding {
  @NonNull
  private final TalrevanVBattleItemView rootView;

  @NonNull
  public final TalrevanVBattleItemView talrevanVBattleItemView;

  private ListitemVideoVerticalBattleBinding(@NonNull TalrevanVBattleItemView rootView,
      @NonNull TalrevanVBattleItemView talrevanVBattleItemView) {
    this.rootView = rootView;
    this.talrevanVBattleItemView = talrevanVBattleItemView;
  }

  @NonNull
  public TalrevanVBattleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVideoVerticalBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; the view is added afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_video_vertical_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVideoVerticalBattleBinding bind(@NonNull View rootView) {
    // A null view is rejected with the parameter name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TalrevanVBattleItemView throws ClassCastException here.
    TalrevanVBattleItemView talrevanVBattleItemView = (TalrevanVBattleItemView) rootView;

    return new ListitemVideoVerticalBattleBinding((TalrevanVBattleItemView) rootView,
        talrevanVBattleItemView);
  }
}
