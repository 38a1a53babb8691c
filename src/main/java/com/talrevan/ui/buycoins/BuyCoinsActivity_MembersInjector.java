/*
 * Dagger members injector for BuyCoinsActivity: injectMembers fetches a BuyCoinsPresenter from the
 * stored provider and writes it into the activity's presenter field.
 */
package com.talrevan.ui.buycoins;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyCoinsActivity_MembersInjector implements MembersInjector<BuyCoinsActivity> {
    private final Provider<BuyCoinsPresenter> presenterProvider;

    public BuyCoinsActivity_MembersInjector(Provider<BuyCoinsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyCoinsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BuyCoinsActivity instance, BuyCoinsPresenter presenter) {
        // The argument is stored as given, with no null check.
        instance.presenter = presenter;
    }
}
