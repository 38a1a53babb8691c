/*
 * Injects QuestDashboardFragment's presenter field. injectMembers fetches a
 * QuestDashboardPresenter from the provider stored by the constructor and hands it to the static
 * injectPresenter, which performs the assignment.
 */
package com.talrevan.ui.quest.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestDashboardFragment_MembersInjector implements MembersInjector<QuestDashboardFragment> {
  private final Provider<QuestDashboardPresenter> presenterProvider;

  public QuestDashboardFragment_MembersInjector(Provider<QuestDashboardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestDashboardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestDashboardFragment instance, QuestDashboardPresenter presenter) {
    instance.presenter = presenter;
  }
}
