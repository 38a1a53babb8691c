package com.talrevan.ui.studio.catalogsearch;

import dagger.MembersInjector;

public final class StudioCatalogSearchFragment_MembersInjector implements MembersInjector<StudioCatalogSearchFragment> {
  /**
   * Dagger writes the presenter straight into the field, so the field cannot be private.
   */
  public static void injectMPresenter(
      StudioCatalogSearchFragment instance,
      StudioCatalogSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
