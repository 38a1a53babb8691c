/*
 * Dagger factory that creates a FirebaseMessengerManager from a TalrevanService and a Context,
 * asking each provider again on every get().
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseMessengerManager_Factory implements Factory<FirebaseMessengerManager> {
  private final Provider<TalrevanService> talrevanServiceProvider;

  private final Provider<Context> contextProvider;

  public FirebaseMessengerManager_Factory(Provider<TalrevanService> talrevanServiceProvider,
      Provider<Context> contextProvider) {
    this.talrevanServiceProvider = talrevanServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseMessengerManager get() {
    // The service is requested before the context, the order the constructor takes them. The
    // factory stores no instance, so repeated calls return separate managers.
    return new FirebaseMessengerManager(talrevanServiceProvider.get(), contextProvider.get());
  }

  /**
   * This is a plain static alternative to the constructor, with the same parameter order.
   */
  public static FirebaseMessengerManager_Factory create(Provider<TalrevanService> talrevanServiceProvider,
      Provider<Context> contextProvider) {
    return new FirebaseMessengerManager_Factory(talrevanServiceProvider, contextProvider);
  }
}
