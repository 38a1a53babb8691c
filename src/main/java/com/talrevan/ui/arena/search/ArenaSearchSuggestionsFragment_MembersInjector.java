/*
 * Dagger members injector for the search suggestions fragment. injectMembers takes one presenter
 * from the provider and passes it to the static setter. The setter writes the fragment's
 * mPresenter field directly, so that field must stay visible to this package.
 */
package com.talrevan.ui.arena.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaSearchSuggestionsFragment_MembersInjector implements MembersInjector<ArenaSearchSuggestionsFragment> {
  private final Provider<ArenaSearchSuggestionsPresenter> mPresenterProvider;

  public ArenaSearchSuggestionsFragment_MembersInjector(Provider<ArenaSearchSuggestionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaSearchSuggestionsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArenaSearchSuggestionsFragment instance, ArenaSearchSuggestionsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
