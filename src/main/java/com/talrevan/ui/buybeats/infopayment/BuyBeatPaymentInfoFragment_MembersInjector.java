package com.talrevan.ui.buybeats.infopayment;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BuyBeatPaymentInfoFragment_MembersInjector implements MembersInjector<BuyBeatPaymentInfoFragment> {
    public static void injectPresenter(BuyBeatPaymentInfoFragment instance, BuyBeatPaymentInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
