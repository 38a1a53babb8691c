package com.talrevan.ui.battle;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

/**
 * Dagger member injector: both setters write fields directly, so those fields must stay
 * non-private.
 */
public final class BattleItemView_MembersInjector implements MembersInjector<BattleItemView> {
    public static void injectMPresenter(BattleItemView instance, BattlePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMTalrevanApp(BattleItemView instance, TalrevanApp mTalrevanApp) {
        instance.mTalrevanApp = mTalrevanApp;
    }

}
