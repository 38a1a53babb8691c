package com.talrevan.ui.clip;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class ClipPublishFragment_MembersInjector implements MembersInjector<ClipPublishFragment> {
    public static void injectMPresenter(ClipPublishFragment instance, ClipPublishPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

}
