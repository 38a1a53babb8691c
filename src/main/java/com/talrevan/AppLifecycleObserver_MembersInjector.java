/*
 * Injects the SessionManager field of an AppLifecycleObserver: injectMembers takes a value from
 * the provider stored at construction and passes it to the static injectMSessionManager, which
 * assigns the field directly.
 */
package com.talrevan;

import com.talrevan.datamanagers.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLifecycleObserver_MembersInjector implements MembersInjector<AppLifecycleObserver> {
  private final Provider<SessionManager> mSessionManagerProvider;

  public AppLifecycleObserver_MembersInjector(Provider<SessionManager> mSessionManagerProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public void injectMembers(AppLifecycleObserver instance) {
    // Each injection calls the provider again rather than caching a value in this injector.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMSessionManager(AppLifecycleObserver instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
