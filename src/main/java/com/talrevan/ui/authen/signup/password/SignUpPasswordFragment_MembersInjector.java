/*
 * Dagger members injector for SignUpPasswordFragment: it keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and stores it through the static
 * injectMPresenter.
 */
package com.talrevan.ui.authen.signup.password;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPasswordFragment_MembersInjector implements MembersInjector<SignUpPasswordFragment> {
    private final Provider<SignUpPasswordPresenter> mPresenterProvider;

    public SignUpPasswordFragment_MembersInjector(Provider<SignUpPasswordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(SignUpPasswordFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SignUpPasswordFragment instance, SignUpPasswordPresenter mPresenter) {
        // This writes the field directly, so mPresenter in the fragment must not be private or
        // this will not compile.
        instance.mPresenter = mPresenter;
    }
}
