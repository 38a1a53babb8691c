/*
 * Dagger members injector for BattlePendingFragment: injectMembers takes a
 * BattlePendingFragmentPresenter from the stored provider and assigns it to the fragment's
 * battlePendingFragmentPresenter field through the static setter.
 */
package com.talrevan.ui.battlepending;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BattlePendingFragment_MembersInjector implements MembersInjector<BattlePendingFragment> {
    private final Provider<BattlePendingFragmentPresenter> battlePendingFragmentPresenterProvider;

    public BattlePendingFragment_MembersInjector(Provider<BattlePendingFragmentPresenter> battlePendingFragmentPresenterProvider) {
        this.battlePendingFragmentPresenterProvider = battlePendingFragmentPresenterProvider;
    }

    @Override
    public void injectMembers(BattlePendingFragment instance) {
        // get is called on each injection, so injecting the same fragment twice replaces the field
        // with whatever the provider returns the second time.
        injectBattlePendingFragmentPresenter(instance, battlePendingFragmentPresenterProvider.get());
    }

    public static void injectBattlePendingFragmentPresenter(BattlePendingFragment instance, BattlePendingFragmentPresenter battlePendingFragmentPresenter) {
        instance.battlePendingFragmentPresenter = battlePendingFragmentPresenter;
    }
}
