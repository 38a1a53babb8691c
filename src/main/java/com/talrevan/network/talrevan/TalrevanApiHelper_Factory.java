/*
 * Dagger factory that builds a TalrevanApiHelper around a TalrevanApiErrorBus taken from the
 * stored provider.
 */
package com.talrevan.network.talrevan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalrevanApiHelper_Factory implements Factory<TalrevanApiHelper> {
  private final Provider<TalrevanApiErrorBus> mTalrevanApiErrorBusProvider;

  public TalrevanApiHelper_Factory(Provider<TalrevanApiErrorBus> mTalrevanApiErrorBusProvider) {
    this.mTalrevanApiErrorBusProvider = mTalrevanApiErrorBusProvider;
  }

  @Override
  public TalrevanApiHelper get() {
    // The bus is fetched anew on each get, so each helper receives whatever instance the provider
    // supplies at that moment.
    return new TalrevanApiHelper(mTalrevanApiErrorBusProvider.get());
  }

  public static TalrevanApiHelper_Factory create(
      Provider<TalrevanApiErrorBus> mTalrevanApiErrorBusProvider) {
    return new TalrevanApiHelper_Factory(mTalrevanApiErrorBusProvider);
  }
}
