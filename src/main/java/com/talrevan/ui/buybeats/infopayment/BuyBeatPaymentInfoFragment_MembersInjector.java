/*
 * Dagger members injector for BuyBeatPaymentInfoFragment that fetches a
 * BuyBeatPaymentInfoPresenter from its provider on every injectMembers call and writes it into the
 * fragment's presenter field.
 */
package com.talrevan.ui.buybeats.infopayment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyBeatPaymentInfoFragment_MembersInjector implements MembersInjector<BuyBeatPaymentInfoFragment> {
    private final Provider<BuyBeatPaymentInfoPresenter> presenterProvider;

    public BuyBeatPaymentInfoFragment_MembersInjector(Provider<BuyBeatPaymentInfoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyBeatPaymentInfoFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BuyBeatPaymentInfoFragment instance, BuyBeatPaymentInfoPresenter presenter) {
        // This is a direct field write, so presenter must stay visible to this package.
        instance.presenter = presenter;
    }
}
