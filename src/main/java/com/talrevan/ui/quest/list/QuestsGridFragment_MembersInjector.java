/*
 * Injects QuestsGridFragment's presenter field with a QuestsPresenter. Each injectMembers call
 * reads the held provider, and the static injectPresenter performs the assignment, replacing any
 * earlier value.
 */
package com.talrevan.ui.quest.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestsGridFragment_MembersInjector implements MembersInjector<QuestsGridFragment> {
  private final Provider<QuestsPresenter> presenterProvider;

  public QuestsGridFragment_MembersInjector(Provider<QuestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestsGridFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestsGridFragment instance, QuestsPresenter presenter) {
    instance.presenter = presenter;
  }
}
