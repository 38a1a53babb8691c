/*
 * Dagger members injector that sets PhoneNumberFragment.presenter from a provider whenever
 * injectMembers runs.
 */
package com.talrevan.ui.verification;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneNumberFragment_MembersInjector implements MembersInjector<PhoneNumberFragment> {
  private final Provider<PhoneNumberPresenter> presenterProvider;

  public PhoneNumberFragment_MembersInjector(Provider<PhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PhoneNumberFragment instance) {
    // One get() per injection; sharing across fragments depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneNumberFragment instance, PhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
