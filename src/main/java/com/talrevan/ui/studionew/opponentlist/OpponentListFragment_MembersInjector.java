/*
 * Dagger members injector for OpponentListFragment. Its only job is to set the fragment's
 * package-private presenter field. injectMembers asks the provider for a presenter on each call
 * and passes it to the static helper, which assigns the field directly. The static create factory
 * and the constructor both just wrap the given provider.
 */
package com.talrevan.ui.studionew.opponentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpponentListFragment_MembersInjector
    implements MembersInjector<OpponentListFragment> {
  private final Provider<OpponentListPresenter> mOpponentListPresenterProvider;

  public OpponentListFragment_MembersInjector(
      Provider<OpponentListPresenter> mOpponentListPresenterProvider) {
    this.mOpponentListPresenterProvider = mOpponentListPresenterProvider;
  }

  public static MembersInjector<OpponentListFragment> create(
      Provider<OpponentListPresenter> mOpponentListPresenterProvider) {
    return new OpponentListFragment_MembersInjector(mOpponentListPresenterProvider);
  }

  @Override
  public void injectMembers(OpponentListFragment instance) {
    // The provider is queried at injection time, not when the injector is created.
    injectMOpponentListPresenter(instance, mOpponentListPresenterProvider.get());
  }

  public static void injectMOpponentListPresenter(OpponentListFragment instance,
      OpponentListPresenter mOpponentListPresenter) {
    instance.mOpponentListPresenter = mOpponentListPresenter;
  }
}
