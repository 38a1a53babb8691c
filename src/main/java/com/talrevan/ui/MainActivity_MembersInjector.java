/*
 * Injects a MainActivity with its MainPresenter and NetworkChangeReceiver for Dagger.
 * injectMembers pulls one value from each stored provider, presenter first, and the static setters
 * assign them straight into the activity's fields.
 */
package com.talrevan.ui;

import com.talrevan.toolbox.NetworkChangeReceiver;
import com.talrevan.ui.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;
  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
  }

  /**
   * Public and static, so a MainPresenter obtained elsewhere can be assigned to the activity
   * without building an injector or a provider.
   */
  public static void injectMPresenter(MainActivity instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectNetworkChangeReceiver(MainActivity instance,
      NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }
}
