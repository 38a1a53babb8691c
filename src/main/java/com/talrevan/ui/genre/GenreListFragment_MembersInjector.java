/*
 * Sets a GenreListFragment's genreListPresenter from the provider passed to the constructor;
 * injectMembers queries that provider once per call and hands the value to the static
 * injectGenreListPresenter, which writes the field directly and can be used without an injector
 * instance.
 */
package com.talrevan.ui.genre;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenreListFragment_MembersInjector
    implements MembersInjector<GenreListFragment> {
  private final Provider<GenreListPresenter> genreListPresenterProvider;

  public GenreListFragment_MembersInjector(
      Provider<GenreListPresenter> genreListPresenterProvider) {
    this.genreListPresenterProvider = genreListPresenterProvider;
  }

  @Override
  public void injectMembers(GenreListFragment instance) {
    injectGenreListPresenter(instance, genreListPresenterProvider.get());
  }

  public static void injectGenreListPresenter(
      GenreListFragment instance, GenreListPresenter genreListPresenter) {
    instance.genreListPresenter = genreListPresenter;
  }
}
