/*
 * Assigns a PerformersFragment's presenter field: injectMembers gets a PerformersPresenter from
 * the Provider on each call and sets it through the static injectPresenter, usable alone with any
 * presenter.
 */
package com.talrevan.ui.arena.performers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformersFragment_MembersInjector implements MembersInjector<PerformersFragment> {
  private final Provider<PerformersPresenter> presenterProvider;

  public PerformersFragment_MembersInjector(Provider<PerformersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PerformersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PerformersFragment instance, PerformersPresenter presenter) {
    instance.presenter = presenter;
  }
}
