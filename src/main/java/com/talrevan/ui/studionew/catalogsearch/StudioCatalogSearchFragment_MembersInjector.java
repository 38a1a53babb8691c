/*
 * Dagger members injector that takes a presenter from its provider on each injectMembers call and
 * writes it straight into the fragment's package-visible mPresenter field; the fragment triggers
 * it through the studio component's inject call in onViewCreated.
 */
package com.talrevan.ui.studionew.catalogsearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioCatalogSearchFragment_MembersInjector implements MembersInjector<StudioCatalogSearchFragment> {
  private final Provider<StudioCatalogSearchPresenter> mPresenterProvider;

  public StudioCatalogSearchFragment_MembersInjector(Provider<StudioCatalogSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioCatalogSearchFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      StudioCatalogSearchFragment instance, StudioCatalogSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
