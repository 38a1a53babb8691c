/*
 * Sets PromoteChooseVideoFragment's presenter field. The held provider is asked for a
 * PromoteChooseVideoPresenter each time injectMembers runs, and the static injectPresenter assigns
 * it, so the field must not be private.
 */
package com.talrevan.ui.promote.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoteChooseVideoFragment_MembersInjector implements MembersInjector<PromoteChooseVideoFragment> {
  private final Provider<PromoteChooseVideoPresenter> presenterProvider;

  public PromoteChooseVideoFragment_MembersInjector(Provider<PromoteChooseVideoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromoteChooseVideoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromoteChooseVideoFragment instance, PromoteChooseVideoPresenter presenter) {
    instance.presenter = presenter;
  }
}
