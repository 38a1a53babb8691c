/*
 * Sets the presenter of a SplashScreenActivity. Each injectMembers call obtains a presenter from
 * the stored Provider and hands it to the static injectPresenter, which assigns the activity's
 * field.
 */
package com.talrevan.ui.splashscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashScreenPresenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashScreenActivity instance, SplashScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
