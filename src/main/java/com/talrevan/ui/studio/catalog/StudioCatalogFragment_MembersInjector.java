/*
 * Gives a StudioCatalogFragment its presenter: injectMembers takes one presenter from the provider
 * on each call and passes it to the static helper, which writes it straight into the fragment's
 * package-visible mPresenter field.
 */
package com.talrevan.ui.studio.catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioCatalogFragment_MembersInjector implements MembersInjector<StudioCatalogFragment> {
  private final Provider<StudioCatalogPresenter> mPresenterProvider;

  public StudioCatalogFragment_MembersInjector(Provider<StudioCatalogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioCatalogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      StudioCatalogFragment instance, StudioCatalogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
