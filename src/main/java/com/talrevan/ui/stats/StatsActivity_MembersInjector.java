/*
 * Fills a StatsActivity's presenter field: injectMembers asks the stored Provider for one
 * presenter per call and passes it to the static injectPresenter, which assigns it.
 */
package com.talrevan.ui.stats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsActivity_MembersInjector implements MembersInjector<StatsActivity> {
  private final Provider<StatsPresenter> presenterProvider;

  public StatsActivity_MembersInjector(Provider<StatsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StatsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StatsActivity instance, StatsPresenter presenter) {
    instance.presenter = presenter;
  }
}
