/*
 * Sets the fragment's mPresenter field from a Dagger Provider when the fragment's members are
 * injected.
 */
package com.talrevan.ui.studio.editvideo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioEditVideoFragment_MembersInjector implements MembersInjector<StudioEditVideoFragment> {
  private final Provider<StudioEditVideoPresenter> mPresenterProvider;

  public StudioEditVideoFragment_MembersInjector(Provider<StudioEditVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioEditVideoFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the presenter field can also be assigned directly with an instance obtained
   * elsewhere, without calling the provider.
   */
  public static void injectMPresenter(StudioEditVideoFragment instance,
      StudioEditVideoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
