package com.talrevan.ui.beatfilter;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BeatFilterActivity_MembersInjector implements MembersInjector<BeatFilterActivity> {
    public static void injectPresenter(BeatFilterActivity instance, BeatFilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
