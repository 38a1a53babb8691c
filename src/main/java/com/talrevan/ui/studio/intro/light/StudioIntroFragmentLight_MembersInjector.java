/*
 * Fills the light fragment's presenter field for Dagger using the same StudioIntroPresenter type
 * as the standard intro fragment: injectMembers asks the provider for one and passes it to the
 * static setter.
 */
package com.talrevan.ui.studio.intro.light;

import com.talrevan.ui.studio.intro.StudioIntroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioIntroFragmentLight_MembersInjector implements MembersInjector<StudioIntroFragmentLight> {
  private final Provider<StudioIntroPresenter> mPresenterProvider;

  public StudioIntroFragmentLight_MembersInjector(Provider<StudioIntroPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioIntroFragmentLight instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained some other way can be set through it; the field must be
   * visible from this package.
   */
  public static void injectMPresenter(StudioIntroFragmentLight instance, StudioIntroPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
