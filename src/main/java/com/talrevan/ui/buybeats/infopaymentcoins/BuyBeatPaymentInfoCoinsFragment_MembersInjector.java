/*
 * Dagger members injector for BuyBeatPaymentInfoCoinsFragment: injectMembers asks the stored
 * provider for a BuyBeatPaymentInfoCoinsPresenter and assigns it to the fragment's presenter field
 * through the static injectPresenter.
 */
package com.talrevan.ui.buybeats.infopaymentcoins;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyBeatPaymentInfoCoinsFragment_MembersInjector implements MembersInjector<BuyBeatPaymentInfoCoinsFragment> {
    private final Provider<BuyBeatPaymentInfoCoinsPresenter> presenterProvider;

    public BuyBeatPaymentInfoCoinsFragment_MembersInjector(Provider<BuyBeatPaymentInfoCoinsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyBeatPaymentInfoCoinsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BuyBeatPaymentInfoCoinsFragment instance, BuyBeatPaymentInfoCoinsPresenter presenter) {
        // Public and static, so callers can set the field without an injector; no null check is
        // made.
        instance.presenter = presenter;
    }
}
