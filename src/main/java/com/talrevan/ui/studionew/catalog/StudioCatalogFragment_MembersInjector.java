/*
 * Sets the fragment's presenter field from a Dagger provider: injectMembers asks the provider for
 * an instance on each call and hands it to the static injectMPresenter, which writes the
 * package-visible field directly.
 */
package com.talrevan.ui.studionew.catalog;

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

  public static void injectMPresenter(StudioCatalogFragment instance, StudioCatalogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
