/*
 * Writes a presenter into PromoteChooseBeatFragment on request. The provider handed to the
 * constructor is read in injectMembers, and injectPresenter performs the field assignment; it can
 * also be called on its own with a ready presenter.
 */
package com.talrevan.ui.promote.beat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoteChooseBeatFragment_MembersInjector implements MembersInjector<PromoteChooseBeatFragment> {
  private final Provider<PromoteChooseBeatPresenter> presenterProvider;

  public PromoteChooseBeatFragment_MembersInjector(Provider<PromoteChooseBeatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromoteChooseBeatFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromoteChooseBeatFragment instance, PromoteChooseBeatPresenter presenter) {
    instance.presenter = presenter;
  }
}
