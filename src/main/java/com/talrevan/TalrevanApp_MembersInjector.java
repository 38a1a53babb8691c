/*
 * Holds one provider per injected field of TalrevanApp and, when injectMembers runs, pulls a value
 * from each provider and writes it straight into the matching field. The static inject methods do
 * the actual writes, so a caller that already has a value can set a single field without building
 * this object.
 */
package com.talrevan;

import android.content.BroadcastReceiver;

import com.talrevan.datamanagers.SocialManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills TalrevanApp's three injected fields, one provider per field. The fields are assigned
 * directly, so they must stay non-private and visible from this package.
 */
public final class TalrevanApp_MembersInjector implements MembersInjector<TalrevanApp> {
  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<SocialManager> socialManagerProvider;

  /**
   * Only stores the providers; none of them is called here, so values are requested from the graph
   * only when injectMembers runs.
   */
  public TalrevanApp_MembersInjector(
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<SocialManager> socialManagerProvider) {
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.socialManagerProvider = socialManagerProvider;
  }

  @Override
  public void injectMembers(TalrevanApp instance) {
    // Fields are filled in declaration order, broadcast receiver injector first, and each
    // provider's get is called once per injectMembers call.
    injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectSocialManager(instance, socialManagerProvider.get());
  }

  public static void injectBroadcastReceiverInjector(TalrevanApp instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  public static void injectAppLifecycleObserver(TalrevanApp instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectSocialManager(TalrevanApp instance, SocialManager socialManager) {
    instance.socialManager = socialManager;
  }
}
