/*
 * Dagger members injector that sets EnterCodeFragment.presenter from a provider whenever
 * injectMembers runs.
 */
package com.talrevan.ui.verification;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
  private final Provider<EnterCodePresenter> presenterProvider;

  public EnterCodeFragment_MembersInjector(Provider<EnterCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnterCodeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static field write, usable without the provider. The field has to be visible within this
   * package.
   */
  public static void injectPresenter(EnterCodeFragment instance, EnterCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
