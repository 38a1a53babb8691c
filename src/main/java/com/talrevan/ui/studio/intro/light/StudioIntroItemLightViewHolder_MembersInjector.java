/*
 * Fills the light intro view holder's presenter field for Dagger using the shared
 * StudioIntroItemPresenter type: injectMembers asks the provider for one and passes it to the
 * static setter, which assigns it directly.
 */
package com.talrevan.ui.studio.intro.light;

import com.talrevan.ui.studio.intro.StudioIntroItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioIntroItemLightViewHolder_MembersInjector implements MembersInjector<StudioIntroItemLightViewHolder> {
  private final Provider<StudioIntroItemPresenter> mPresenterProvider;

  public StudioIntroItemLightViewHolder_MembersInjector(Provider<StudioIntroItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioIntroItemLightViewHolder instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained some other way can be set through it; the field must be
   * visible from this package.
   */
  public static void injectMPresenter(StudioIntroItemLightViewHolder instance,
      StudioIntroItemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
