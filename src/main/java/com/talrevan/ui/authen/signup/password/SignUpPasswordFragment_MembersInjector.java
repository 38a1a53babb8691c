package com.talrevan.ui.authen.signup.password;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class SignUpPasswordFragment_MembersInjector implements MembersInjector<SignUpPasswordFragment> {
    public static void injectMPresenter(SignUpPasswordFragment instance, SignUpPasswordPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
