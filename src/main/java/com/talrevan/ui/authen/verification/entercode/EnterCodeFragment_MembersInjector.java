package com.talrevan.ui.authen.verification.entercode;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
    public static void injectMPresenter(EnterCodeFragment instance, EnterCodePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
