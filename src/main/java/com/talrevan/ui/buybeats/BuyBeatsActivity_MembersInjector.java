package com.talrevan.ui.buybeats;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BuyBeatsActivity_MembersInjector implements MembersInjector<BuyBeatsActivity> {
    public static void injectPresenter(BuyBeatsActivity instance, BuyBeatsPresenter presenter) {
        instance.presenter = presenter;
    }

}
