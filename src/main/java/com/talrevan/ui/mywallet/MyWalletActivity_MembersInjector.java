/*
 * Sets the presenter field on a MyWalletActivity that already exists, taking the value from a
 * Dagger Provider held since create.
 */
package com.talrevan.ui.mywallet;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<MyWalletPresenter> presenterProvider;

  private MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletActivity> create(Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    // Each call asks the provider again, so injecting twice may replace the presenter; whether a
    // new object results depends on the binding behind the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyWalletActivity instance, MyWalletPresenter presenter) {
    instance.presenter = presenter;
  }
}
