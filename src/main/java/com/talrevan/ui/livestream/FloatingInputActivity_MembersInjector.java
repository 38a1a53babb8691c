/*
 * Sets a FloatingInputActivity's presenter from the provider kept since construction; each
 * injectMembers call fetches one value and assigns it via the static injectPresenter, which other
 * code may call directly with any presenter.
 */
package com.talrevan.ui.livestream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloatingInputActivity_MembersInjector
    implements MembersInjector<FloatingInputActivity> {
  private final Provider<FloatingInputPresenter> presenterProvider;

  public FloatingInputActivity_MembersInjector(Provider<FloatingInputPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FloatingInputActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FloatingInputActivity instance, FloatingInputPresenter presenter) {
    instance.presenter = presenter;
  }
}
