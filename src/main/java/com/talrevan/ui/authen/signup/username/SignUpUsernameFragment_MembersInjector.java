package com.talrevan.ui.authen.signup.username;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class SignUpUsernameFragment_MembersInjector implements MembersInjector<SignUpUsernameFragment> {
    public static void injectMPresenter(SignUpUsernameFragment instance, SignUpUsernamePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
