package com.talrevan.ui.studio.opponentlist;

import dagger.MembersInjector;

public final class OpponentListFragment_MembersInjector implements MembersInjector<OpponentListFragment> {
  /**
   * Assigns the presenter field directly, so the field must not be private.
   */
  public static void injectMOpponentListPresenter(OpponentListFragment instance,
      OpponentListPresenter mOpponentListPresenter) {
    instance.mOpponentListPresenter = mOpponentListPresenter;
  }
}
