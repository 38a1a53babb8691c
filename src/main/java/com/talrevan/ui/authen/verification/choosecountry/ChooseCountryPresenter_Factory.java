/*
 * Dagger factory for ChooseCountryPresenter: create wraps a Context provider and an
 * AuthenticationManager provider, and get pulls one value from each and passes them to
 * newInstance, which calls the presenter's constructor.
 */
package com.talrevan.ui.authen.verification.choosecountry;

import android.content.Context;

import com.talrevan.datamanagers.AuthenticationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCountryPresenter_Factory implements Factory<ChooseCountryPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public ChooseCountryPresenter_Factory(Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public ChooseCountryPresenter get() {
    // Every get builds a new presenter; whether its two dependencies are shared depends on the
    // providers.
    return newInstance(contextProvider.get(), authenticationManagerProvider.get());
  }

  public static ChooseCountryPresenter_Factory create(Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new ChooseCountryPresenter_Factory(contextProvider, authenticationManagerProvider);
  }

    /**
     * Static, so a presenter can be built from already-resolved values; the constructor has no
     * access modifier, so this class must stay in the same package.
     */
    public static ChooseCountryPresenter newInstance(
            Context context,
            AuthenticationManager authenticationManager){
        return new ChooseCountryPresenter(context,authenticationManager);
    }
}
