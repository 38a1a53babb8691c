/*
 * Fills the presenter field of a LiveProgramActivity from a Dagger Provider. injectMembers asks
 * the provider for a presenter on every call and passes it to injectPresenter.
 */
package com.talrevan.ui.livestream.program;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveProgramActivity_MembersInjector implements MembersInjector<LiveProgramActivity> {
  private final Provider<LiveProgramPresenter> presenterProvider;

  public LiveProgramActivity_MembersInjector(Provider<LiveProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveProgramActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can set the field without the provider.
   */
  public static void injectPresenter(LiveProgramActivity instance, LiveProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
