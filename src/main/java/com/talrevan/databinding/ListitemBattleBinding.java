/*
 * Binds a battle list item whose root is the BattleItemView. The root is cast and stored in both
 * fields.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.ui.battle.BattleItemView;

public final class ListitemBattleBinding {
  @NonNull
  private final BattleItemView rootView;

  @NonNull
  public final BattleItemView battleItemView;

  private ListitemBattleBinding(@NonNull BattleItemView rootView,
      @NonNull BattleItemView battleItemView) {
    this.rootView = rootView;
    this.battleItemView = battleItemView;
  }

  @NonNull
  public static ListitemBattleBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root class throws ClassCastException.
    BattleItemView battleItemView = (BattleItemView) rootView;

    return new ListitemBattleBinding((BattleItemView) rootView, battleItemView);
  }
}
