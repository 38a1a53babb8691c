/*
 * Injects ChooseBeatFragment's presenter. injectMembers gets a ChooseBeatPresenter from the stored
 * provider and hands it to injectPresenter, which writes it to the fragment's presenter field on
 * each call.
 */
package com.talrevan.ui.quest.create.beat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseBeatFragment_MembersInjector implements MembersInjector<ChooseBeatFragment> {
  private final Provider<ChooseBeatPresenter> presenterProvider;

  public ChooseBeatFragment_MembersInjector(Provider<ChooseBeatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseBeatFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseBeatFragment instance, ChooseBeatPresenter presenter) {
    instance.presenter = presenter;
  }
}
