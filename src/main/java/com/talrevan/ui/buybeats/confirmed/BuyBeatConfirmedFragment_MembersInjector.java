/*
 * Dagger members injector for BuyBeatConfirmedFragment: the constructor keeps a
 * BuyBeatConfirmedPresenter provider, and injectMembers fetches one presenter and hands it to
 * injectPresenter.
 */
package com.talrevan.ui.buybeats.confirmed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyBeatConfirmedFragment_MembersInjector implements MembersInjector<BuyBeatConfirmedFragment> {
    private final Provider<BuyBeatConfirmedPresenter> presenterProvider;

    public BuyBeatConfirmedFragment_MembersInjector(Provider<BuyBeatConfirmedPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyBeatConfirmedFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BuyBeatConfirmedFragment instance, BuyBeatConfirmedPresenter presenter) {
        // Assigns directly with no null check, so a null argument leaves the field null.
        instance.presenter = presenter;
    }
}
