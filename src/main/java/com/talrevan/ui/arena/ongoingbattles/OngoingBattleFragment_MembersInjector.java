/*
 * Fills an OngoingBattleFragment's mOngoingBattlePresenter field: injectMembers takes one
 * presenter from the Provider on every call and passes it to the static
 * injectMOngoingBattlePresenter, which assigns the field directly, so the field must stay
 * reachable from this package.
 */
package com.talrevan.ui.arena.ongoingbattles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingBattleFragment_MembersInjector implements MembersInjector<OngoingBattleFragment> {
  private final Provider<OngoingBattlePresenter> mOngoingBattlePresenterProvider;

  public OngoingBattleFragment_MembersInjector(Provider<OngoingBattlePresenter> mOngoingBattlePresenterProvider) {
    this.mOngoingBattlePresenterProvider = mOngoingBattlePresenterProvider;
  }

  @Override
  public void injectMembers(OngoingBattleFragment instance) {
    injectMOngoingBattlePresenter(instance, mOngoingBattlePresenterProvider.get());
  }

  public static void injectMOngoingBattlePresenter(OngoingBattleFragment instance, OngoingBattlePresenter mOngoingBattlePresenter) {
    instance.mOngoingBattlePresenter = mOngoingBattlePresenter;
  }
}
