package com.talrevan.ui.authen.verification.choosecountry;

import android.content.Context;

import com.talrevan.datamanagers.AuthenticationManager;

import dagger.internal.Factory;

/**
 * Static factory; it calls the package-private constructor, so it must share its package.
 */
public final class ChooseCountryPresenter_Factory implements Factory<ChooseCountryPresenter> {
    public static ChooseCountryPresenter newInstance(
            Context context,
            AuthenticationManager authenticationManager){
        return new ChooseCountryPresenter(context,authenticationManager);
    }
}
