/*
 * Supplies a MyFcmListenerService with its NotifsFactory and AuthenticationManager for Dagger. The
 * constructor keeps both providers. injectMembers reads each provider once per call, notifs
 * factory first, and hands the values to static setters that write the service's fields directly.
 */
package com.talrevan.network.notification;

import com.talrevan.datamanagers.AuthenticationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFcmListenerService_MembersInjector implements MembersInjector<MyFcmListenerService> {
  private final Provider<NotifsFactory> notifsFactoryProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public MyFcmListenerService_MembersInjector(Provider<NotifsFactory> notifsFactoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.notifsFactoryProvider = notifsFactoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public void injectMembers(MyFcmListenerService instance) {
    // Each injectMembers call gets new values from the providers, so whether services share one
    // instance depends on how those providers are scoped.
    injectNotifsFactory(instance, notifsFactoryProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
  }

  public static void injectNotifsFactory(MyFcmListenerService instance, NotifsFactory notifsFactory) {
    instance.notifsFactory = notifsFactory;
  }

  public static void injectAuthenticationManager(MyFcmListenerService instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}
