/*
 * Fills the opponent list fragment's presenter field for Dagger: injectMembers asks the provider
 * for an OpponentListPresenter and passes it to the static setter, which assigns the field
 * directly.
 */
package com.talrevan.ui.studio.opponentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpponentListFragment_MembersInjector implements MembersInjector<OpponentListFragment> {
  private final Provider<OpponentListPresenter> mOpponentListPresenterProvider;

  public OpponentListFragment_MembersInjector(Provider<OpponentListPresenter> mOpponentListPresenterProvider) {
    this.mOpponentListPresenterProvider = mOpponentListPresenterProvider;
  }

  @Override
  public void injectMembers(OpponentListFragment instance) {
    injectMOpponentListPresenter(instance, mOpponentListPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained some other way can be set through it; the field must be
   * visible from this package.
   */
  public static void injectMOpponentListPresenter(OpponentListFragment instance,
      OpponentListPresenter mOpponentListPresenter) {
    instance.mOpponentListPresenter = mOpponentListPresenter;
  }
}
