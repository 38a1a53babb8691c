/*
 * Dagger members injector for BattleItemView that holds a BattlePresenter provider and a
 * TalrevanApp provider, and on each injectMembers call fills mPresenter and mTalrevanApp through
 * the two static setters.
 */
package com.talrevan.ui.battle;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BattleItemView_MembersInjector implements MembersInjector<BattleItemView> {
    private final Provider<BattlePresenter> mPresenterProvider;

    private final Provider<TalrevanApp> mTalrevanAppProvider;

    public BattleItemView_MembersInjector(Provider<BattlePresenter> mPresenterProvider, Provider<TalrevanApp> mTalrevanAppProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mTalrevanAppProvider = mTalrevanAppProvider;
    }

    @Override
    public void injectMembers(BattleItemView instance) {
        // The presenter is set first; if its provider throws, mTalrevanApp is never assigned.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMTalrevanApp(instance, mTalrevanAppProvider.get());
    }

    public static void injectMPresenter(BattleItemView instance, BattlePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMTalrevanApp(BattleItemView instance, TalrevanApp mTalrevanApp) {
        // Plain field write with no null check.
        instance.mTalrevanApp = mTalrevanApp;
    }

}
