/*
 * Sets ChooseVideoFragment's presenter. Each injectMembers call gets a ChooseVideoPresenter from
 * the provider given at construction and passes it to injectPresenter, which writes the fragment's
 * presenter field.
 */
package com.talrevan.ui.quest.create.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseVideoFragment_MembersInjector implements MembersInjector<ChooseVideoFragment> {
  private final Provider<ChooseVideoPresenter> presenterProvider;

  public ChooseVideoFragment_MembersInjector(Provider<ChooseVideoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseVideoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseVideoFragment instance, ChooseVideoPresenter presenter) {
    instance.presenter = presenter;
  }
}
