/*
 * Assigns QuestDashboardPagerFragment its own presenter type, QuestDashboardPagerPresenter,
 * separate from the dashboard fragment's. injectMembers gets one from the stored provider, and
 * injectPresenter writes it into the fragment's presenter field.
 */
package com.talrevan.ui.quest.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestDashboardPagerFragment_MembersInjector implements MembersInjector<QuestDashboardPagerFragment> {
  private final Provider<QuestDashboardPagerPresenter> presenterProvider;

  public QuestDashboardPagerFragment_MembersInjector(Provider<QuestDashboardPagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestDashboardPagerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestDashboardPagerFragment instance, QuestDashboardPagerPresenter presenter) {
    instance.presenter = presenter;
  }
}
