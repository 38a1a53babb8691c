/*
 * Gives a StudioCatalogSearchFragment its presenter. injectMembers gets one instance from the
 * provider on each call, and the static helper assigns it directly to the fragment's mPresenter
 * field. onViewCreated relies on this happening before it uses the presenter.
 */
package com.talrevan.ui.studio.catalogsearch;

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
      StudioCatalogSearchFragment instance,
      StudioCatalogSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
