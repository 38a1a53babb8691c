/*
 * Dagger members injector for EnterCodeFragment that fetches an EnterCodePresenter from its
 * provider on each injectMembers call and writes it into the fragment's mPresenter field.
 */
package com.talrevan.ui.authen.verification.entercode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
    private final Provider<EnterCodePresenter> mPresenterProvider;

    public EnterCodeFragment_MembersInjector(Provider<EnterCodePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(EnterCodeFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(EnterCodeFragment instance, EnterCodePresenter mPresenter) {
        // This is a direct field write, so the fragment's mPresenter must stay visible to this
        // package.
        instance.mPresenter = mPresenter;
    }
}
