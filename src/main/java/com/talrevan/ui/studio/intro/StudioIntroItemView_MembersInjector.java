/*
 * Fills the item view's presenter field for Dagger: injectMembers asks the provider for a
 * presenter and passes it to the static setter, which assigns the field directly.
 */
package com.talrevan.ui.studio.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioIntroItemView_MembersInjector implements MembersInjector<StudioIntroItemView> {
  private final Provider<StudioIntroItemPresenter> presenterProvider;

  public StudioIntroItemView_MembersInjector(Provider<StudioIntroItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudioIntroItemView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter obtained some other way can be set through it; the field must be
   * visible from this package.
   */
  public static void injectPresenter(StudioIntroItemView instance, StudioIntroItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
