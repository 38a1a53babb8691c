package com.talrevan.ui.buycoins;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BuyCoinsActivity_MembersInjector implements MembersInjector<BuyCoinsActivity> {
    public static void injectPresenter(BuyCoinsActivity instance, BuyCoinsPresenter presenter) {
        instance.presenter = presenter;
    }
}
