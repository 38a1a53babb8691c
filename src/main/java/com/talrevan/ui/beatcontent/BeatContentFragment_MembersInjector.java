package com.talrevan.ui.beatcontent;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BeatContentFragment_MembersInjector implements MembersInjector<BeatContentFragment> {
    public static void injectMPresenter(BeatContentFragment instance, BeatContentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
