/*
 * Injects the two dependencies of a QuestCurtain, its presenter and the TalrevanApp application
 * object, each from its own provider kept since construction. Every injectMembers call reads both
 * providers and writes both fields through the static setters.
 */
package com.talrevan.ui.quest.curtain;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestCurtain_MembersInjector implements MembersInjector<QuestCurtain> {
  private final Provider<QuestCurtainPresenter> presenterProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  public QuestCurtain_MembersInjector(Provider<QuestCurtainPresenter> presenterProvider, Provider<TalrevanApp> talrevanAppProvider) {
    this.presenterProvider = presenterProvider;
    this.talrevanAppProvider = talrevanAppProvider;
  }

  @Override
  public void injectMembers(QuestCurtain instance) {
    // The presenter is set before the app, but each setter only assigns its own field, so neither
    // depends on the other.
    injectPresenter(instance, presenterProvider.get());
    injectTalrevanApp(instance, talrevanAppProvider.get());
  }

  public static void injectPresenter(QuestCurtain instance, QuestCurtainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTalrevanApp(QuestCurtain instance, TalrevanApp talrevanApp) {
    instance.talrevanApp = talrevanApp;
  }
}
