/*
 * Fills the injectable fields of an already constructed BattleItemView: injectMembers takes one
 * BattlePresenter and one TalrevanApp from its providers and writes them into the view's
 * mPresenter and mTalrevanApp fields through the two static setters.
 */
package com.talrevan.ui.widgets.feedcontentview;

import com.talrevan.TalrevanApp;
import com.talrevan.ui.battle.BattlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BattleItemView_MembersInjector implements MembersInjector<BattleItemView> {
  private final Provider<BattlePresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  public BattleItemView_MembersInjector(
      Provider<BattlePresenter> mPresenterProvider, Provider<TalrevanApp> mTalrevanAppProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
  }

  @Override
  public void injectMembers(BattleItemView instance) {
    // The presenter is assigned before the app, and each call fetches values from the providers
    // again, overwriting any earlier values.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
  }

  public static void injectMPresenter(BattleItemView instance, BattlePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(BattleItemView instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }
}
