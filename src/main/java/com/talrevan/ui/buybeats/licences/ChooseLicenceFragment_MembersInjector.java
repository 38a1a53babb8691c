package com.talrevan.ui.buybeats.licences;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class ChooseLicenceFragment_MembersInjector implements MembersInjector<ChooseLicenceFragment> {
    public static void injectPresenter(ChooseLicenceFragment instance, ChooseLicencePresenter presenter) {
        instance.presenter = presenter;
    }
}
