/*
 * Dagger members injector for BuyBeatsActivity that takes a BuyBeatsPresenter from its provider
 * whenever injectMembers runs and stores it in the activity's presenter field.
 */
package com.talrevan.ui.buybeats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyBeatsActivity_MembersInjector implements MembersInjector<BuyBeatsActivity> {
    private final Provider<BuyBeatsPresenter> presenterProvider;

    public BuyBeatsActivity_MembersInjector(Provider<BuyBeatsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyBeatsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BuyBeatsActivity instance, BuyBeatsPresenter presenter) {
        // Plain field write, so presenter must not be private.
        instance.presenter = presenter;
    }

}
