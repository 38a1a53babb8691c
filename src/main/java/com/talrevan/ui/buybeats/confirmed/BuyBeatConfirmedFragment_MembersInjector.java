package com.talrevan.ui.buybeats.confirmed;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BuyBeatConfirmedFragment_MembersInjector implements MembersInjector<BuyBeatConfirmedFragment> {
    public static void injectPresenter(BuyBeatConfirmedFragment instance, BuyBeatConfirmedPresenter presenter) {
        instance.presenter = presenter;
    }
}
