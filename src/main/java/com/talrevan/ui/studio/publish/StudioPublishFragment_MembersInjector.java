/*
 * Fills the publish fragment's presenter field for Dagger: injectMembers asks the provider for a
 * presenter and passes it to the static setter, which assigns the field directly.
 */
package com.talrevan.ui.studio.publish;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioPublishFragment_MembersInjector implements MembersInjector<StudioPublishFragment> {
  private final Provider<StudioPublishPresenter> mPresenterProvider;

  public StudioPublishFragment_MembersInjector(Provider<StudioPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioPublishFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained some other way can be set through it; the field must be
   * visible from this package.
   */
  public static void injectMPresenter(StudioPublishFragment instance,
      StudioPublishPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
