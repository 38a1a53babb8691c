package com.talrevan.ui.authen.verification.phonenumber;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class PhoneNumberFormFragment_MembersInjector implements MembersInjector<PhoneNumberFormFragment> {
    public static void injectMPresenter(PhoneNumberFormFragment instance, PhoneNumberFormPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
