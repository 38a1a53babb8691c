package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.generic.TalrevanCoinsPack;

/**
 * Wraps a view that must itself be a TalrevanCoinsPack; both fields are one object, and only bind is
 * offered.
 */
public final class ListitemCoinsPackBinding {
  @NonNull
  private final TalrevanCoinsPack rootView;

  @NonNull
  public final TalrevanCoinsPack talrevanCoinsPack;

  private ListitemCoinsPackBinding(@NonNull TalrevanCoinsPack rootView,
      @NonNull TalrevanCoinsPack talrevanCoinsPack) {
    this.rootView = rootView;
    this.talrevanCoinsPack = talrevanCoinsPack;
  }

  @NonNull
  public static ListitemCoinsPackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TalrevanCoinsPack talrevanCoinsPack = (TalrevanCoinsPack) rootView;

    return new ListitemCoinsPackBinding((TalrevanCoinsPack) rootView, talrevanCoinsPack);
  }
}
