/*
 * Gives CreateQuestInfoFragment its presenter, whose class lives in the parent create package
 * rather than beside the fragment, hence the import. injectMembers takes one from the provider,
 * and injectPresenter assigns it to the fragment's presenter field.
 */
package com.talrevan.ui.quest.create.info;

import com.talrevan.ui.quest.create.CreateQuestInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateQuestInfoFragment_MembersInjector implements MembersInjector<CreateQuestInfoFragment> {
  private final Provider<CreateQuestInfoPresenter> presenterProvider;

  public CreateQuestInfoFragment_MembersInjector(Provider<CreateQuestInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateQuestInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateQuestInfoFragment instance, CreateQuestInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
