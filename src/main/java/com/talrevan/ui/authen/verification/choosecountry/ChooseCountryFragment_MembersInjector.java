/*
 * Dagger members injector for ChooseCountryFragment: injectMembers pulls a ChooseCountryPresenter
 * from the stored provider and writes it to the fragment's presenter field via injectPresenter.
 */
package com.talrevan.ui.authen.verification.choosecountry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCountryFragment_MembersInjector implements MembersInjector<ChooseCountryFragment> {
    private final Provider<ChooseCountryPresenter> presenterProvider;

    public ChooseCountryFragment_MembersInjector(Provider<ChooseCountryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChooseCountryFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChooseCountryFragment instance, ChooseCountryPresenter presenter) {
        // Plain assignment with no null check, so whatever the caller passes, null included, is
        // stored as is.
        instance.presenter = presenter;
    }
}
