/*
 * Fills the presenter field of an ActiveLivesFragment for Dagger. Each injectMembers call takes
 * one ActiveLivesPresenter from the stored provider and writes it through the static setter.
 */
package com.talrevan.ui.arena.activelives;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveLivesFragment_MembersInjector implements MembersInjector<ActiveLivesFragment> {
  private final Provider<ActiveLivesPresenter> presenterProvider;

  public ActiveLivesFragment_MembersInjector(Provider<ActiveLivesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActiveLivesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ActiveLivesFragment instance, ActiveLivesPresenter presenter) {
    instance.presenter = presenter;
  }
}
