package com.talrevan.ui.buybeats.infopaymentcoins;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BuyBeatPaymentInfoCoinsFragment_MembersInjector implements MembersInjector<BuyBeatPaymentInfoCoinsFragment> {
    public static void injectPresenter(BuyBeatPaymentInfoCoinsFragment instance, BuyBeatPaymentInfoCoinsPresenter presenter) {
        instance.presenter = presenter;
    }
}
