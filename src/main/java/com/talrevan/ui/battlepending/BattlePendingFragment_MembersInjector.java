package com.talrevan.ui.battlepending;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the presenter field directly, so it must stay
 * non-private.
 */
public final class BattlePendingFragment_MembersInjector implements MembersInjector<BattlePendingFragment> {
    public static void injectBattlePendingFragmentPresenter(BattlePendingFragment instance, BattlePendingFragmentPresenter battlePendingFragmentPresenter) {
        instance.battlePendingFragmentPresenter = battlePendingFragmentPresenter;
    }
}
