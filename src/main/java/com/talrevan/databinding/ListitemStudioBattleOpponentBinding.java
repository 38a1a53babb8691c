/*
 * Wraps a battle-opponent row whose root is a TalrevanVPeopleItemView. bind is the only entry
 * point, because the constructor is private, and it does no child lookup.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleItemView;

/**
 * Binding whose root and only bound view are the same TalrevanVPeopleItemView instance.
 */
public final class ListitemStudioBattleOpponentBinding {
  @NonNull
  private final TalrevanVPeopleItemView rootView;

  @NonNull
  public final TalrevanVPeopleItemView vPeopleBattleListItem;

  private ListitemStudioBattleOpponentBinding(@NonNull TalrevanVPeopleItemView rootView,
      @NonNull TalrevanVPeopleItemView vPeopleBattleListItem) {
    this.rootView = rootView;
    this.vPeopleBattleListItem = vPeopleBattleListItem;
  }

  @NonNull
  public static ListitemStudioBattleOpponentBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the view is not a TalrevanVPeopleItemView,
    // before any object is built.
    TalrevanVPeopleItemView vPeopleBattleListItem = (TalrevanVPeopleItemView) rootView;

    return new ListitemStudioBattleOpponentBinding((TalrevanVPeopleItemView) rootView,
        vPeopleBattleListItem);
  }
}
