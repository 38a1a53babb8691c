/*
 * Injects an ArenaCatalogFragment with an ArenaCatalogPresenter for Dagger. The constructor keeps
 * the provider, and injectMembers fetches one presenter from it per call and writes it into the
 * fragment's arenaCatalogPresenter field through the static setter.
 */
package com.talrevan.ui.arena.catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaCatalogFragment_MembersInjector implements MembersInjector<ArenaCatalogFragment> {
  private final Provider<ArenaCatalogPresenter> arenaCatalogPresenterProvider;

  public ArenaCatalogFragment_MembersInjector(Provider<ArenaCatalogPresenter> arenaCatalogPresenterProvider) {
    this.arenaCatalogPresenterProvider = arenaCatalogPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaCatalogFragment instance) {
    injectArenaCatalogPresenter(instance, arenaCatalogPresenterProvider.get());
  }

  public static void injectArenaCatalogPresenter(ArenaCatalogFragment instance,
      ArenaCatalogPresenter arenaCatalogPresenter) {
    instance.arenaCatalogPresenter = arenaCatalogPresenter;
  }
}
