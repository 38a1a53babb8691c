/*
 * Sets an ArenaSearchResultsFragment's mPresenter field: each injectMembers call fetches one
 * ArenaSearchResultsPresenter from the Provider and assigns it through the static
 * injectMPresenter, which writes the field directly and so needs it non-private.
 */
package com.talrevan.ui.arena.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchResultsFragment_MembersInjector implements MembersInjector<ArenaSearchResultsFragment> {
  private final Provider<ArenaSearchResultsPresenter> mPresenterProvider;

  public ArenaSearchResultsFragment_MembersInjector(Provider<ArenaSearchResultsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchResultsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchResultsFragment instance, ArenaSearchResultsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
