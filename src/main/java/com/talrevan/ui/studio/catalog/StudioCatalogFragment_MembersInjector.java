package com.talrevan.ui.studio.catalog;

import dagger.MembersInjector;

public final class StudioCatalogFragment_MembersInjector implements MembersInjector<StudioCatalogFragment> {
  /**
   * Dagger writes the presenter straight into the field, so the field cannot be private.
   */
  public static void injectMPresenter(
      StudioCatalogFragment instance, StudioCatalogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
