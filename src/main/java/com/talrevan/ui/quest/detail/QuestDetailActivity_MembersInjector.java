/*
 * Sets QuestDetailActivity's presenter. injectMembers asks the provider passed to the constructor
 * for a QuestDetailPresenter, and the static injectPresenter writes it into the activity's
 * presenter field.
 */
package com.talrevan.ui.quest.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestDetailActivity_MembersInjector implements MembersInjector<QuestDetailActivity> {
  private final Provider<QuestDetailPresenter> presenterProvider;

  public QuestDetailActivity_MembersInjector(Provider<QuestDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestDetailActivity instance, QuestDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
