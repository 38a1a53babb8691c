/*
 * Wraps a suggested-text row whose root is a TalrevanSimpleSelectItemView, exposed under the field
 * name talrevanSimpleSelectItemViewHashTag. Callers reach it only through bind.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.TalrevanSimpleSelectItemView;

/**
 * Binding whose root and only bound view are the same TalrevanSimpleSelectItemView instance.
 */
public final class ListitemSuggestedTextBinding {
  @NonNull
  private final TalrevanSimpleSelectItemView rootView;

  @NonNull
  public final TalrevanSimpleSelectItemView talrevanSimpleSelectItemViewHashTag;

  private ListitemSuggestedTextBinding(@NonNull TalrevanSimpleSelectItemView rootView,
      @NonNull TalrevanSimpleSelectItemView talrevanSimpleSelectItemViewHashTag) {
    this.rootView = rootView;
    this.talrevanSimpleSelectItemViewHashTag = talrevanSimpleSelectItemViewHashTag;
  }

  @NonNull
  public static ListitemSuggestedTextBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search through children is made; a root of the wrong class throws ClassCastException
    // here.
    TalrevanSimpleSelectItemView talrevanSimpleSelectItemViewHashTag = (TalrevanSimpleSelectItemView) rootView;

    return new ListitemSuggestedTextBinding((TalrevanSimpleSelectItemView) rootView,
        talrevanSimpleSelectItemViewHashTag);
  }
}
