package com.talrevan.ui.authen.verification.choosecountry;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class ChooseCountryFragment_MembersInjector implements MembersInjector<ChooseCountryFragment> {
    public static void injectPresenter(ChooseCountryFragment instance, ChooseCountryPresenter presenter) {
        instance.presenter = presenter;
    }
}
