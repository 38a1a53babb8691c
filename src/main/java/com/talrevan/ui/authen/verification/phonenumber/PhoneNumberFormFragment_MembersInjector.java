/*
 * Dagger members injector for PhoneNumberFormFragment: the constructor keeps a
 * PhoneNumberFormPresenter provider, and injectMembers asks it for a presenter and hands that to
 * injectMPresenter.
 */
package com.talrevan.ui.authen.verification.phonenumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneNumberFormFragment_MembersInjector implements MembersInjector<PhoneNumberFormFragment> {
    private final Provider<PhoneNumberFormPresenter> mPresenterProvider;

    public PhoneNumberFormFragment_MembersInjector(Provider<PhoneNumberFormPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(PhoneNumberFormFragment instance) {
        // The presenter comes from get at injection time, not at construction, so the provider is
        // consulted once per call.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PhoneNumberFormFragment instance, PhoneNumberFormPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
