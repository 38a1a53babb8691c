/*
 * Supplies the fragment's presenter field: injectMembers takes one presenter from the provider on
 * each call and writes it through injectMPresenter into the fragment's package-private mPresenter
 * field, which is why that field cannot be private.
 */
package com.talrevan.ui.arena.catalog.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaCatalogSearchFragment_MembersInjector
    implements MembersInjector<ArenaCatalogSearchFragment> {
  private final Provider<ArenaCatalogSearchPresenter> mPresenterProvider;

  public ArenaCatalogSearchFragment_MembersInjector(
      Provider<ArenaCatalogSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArenaCatalogSearchFragment> create(
      Provider<ArenaCatalogSearchPresenter> mPresenterProvider) {
    return new ArenaCatalogSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArenaCatalogSearchFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a caller holding a presenter can set the field without a provider.
   */
  public static void injectMPresenter(ArenaCatalogSearchFragment instance,
      ArenaCatalogSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
