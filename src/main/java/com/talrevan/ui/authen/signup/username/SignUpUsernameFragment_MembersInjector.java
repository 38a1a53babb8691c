/*
 * Dagger members injector for SignUpUsernameFragment that keeps a SignUpUsernamePresenter provider
 * and, each time injectMembers runs, fetches a presenter and assigns it to the fragment's
 * mPresenter.
 */
package com.talrevan.ui.authen.signup.username;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpUsernameFragment_MembersInjector implements MembersInjector<SignUpUsernameFragment> {
    private final Provider<SignUpUsernamePresenter> mPresenterProvider;

    public SignUpUsernameFragment_MembersInjector(Provider<SignUpUsernamePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(SignUpUsernameFragment instance) {
        // Calls get on every injection; whether that yields a new presenter depends on how the
        // provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SignUpUsernameFragment instance, SignUpUsernamePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
