/*
 * Sets the presenter on a StudioIntroFragment by writing its mPresenter field directly. Each
 * injectMembers call takes one from the Provider, and the static method lets a caller assign a
 * presenter it already holds.
 */
package com.talrevan.ui.studionew.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioIntroFragment_MembersInjector implements MembersInjector<StudioIntroFragment> {
  private final Provider<StudioIntroPresenter> mPresenterProvider;

  public StudioIntroFragment_MembersInjector(Provider<StudioIntroPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioIntroFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StudioIntroFragment instance, StudioIntroPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
