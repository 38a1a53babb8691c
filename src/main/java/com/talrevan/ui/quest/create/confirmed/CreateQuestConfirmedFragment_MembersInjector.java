/*
 * Assigns a CreateQuestConfirmedFragment its presenter. The constructor keeps the provider,
 * injectMembers asks it for a CreateQuestConfirmedPresenter, and the static injectPresenter stores
 * that in the fragment's presenter field, replacing any earlier value on a repeated call.
 */
package com.talrevan.ui.quest.create.confirmed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateQuestConfirmedFragment_MembersInjector implements MembersInjector<CreateQuestConfirmedFragment> {
  private final Provider<CreateQuestConfirmedPresenter> presenterProvider;

  public CreateQuestConfirmedFragment_MembersInjector(Provider<CreateQuestConfirmedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateQuestConfirmedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateQuestConfirmedFragment instance, CreateQuestConfirmedPresenter presenter) {
    instance.presenter = presenter;
  }
}
