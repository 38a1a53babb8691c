/*
 * Injects two collaborators into an existing NotificationLiveVH, an AnalyticsManager and a
 * NotifManager, each from its own Dagger Provider stored by create.
 */
package com.talrevan.ui.notification.live;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.NotifManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationLiveVH_MembersInjector implements MembersInjector<NotificationLiveVH> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<NotifManager> notificationManagerProvider;

  /**
   * Arguments arrive in this order, analytics first and then notifications; the two Provider
   * parameters have different type arguments, so a swap fails to compile rather than assigning the
   * wrong value.
   */
  private NotificationLiveVH_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotifManager> notificationManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationLiveVH> create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NotifManager> notificationManagerProvider) {
    return new NotificationLiveVH_MembersInjector(analyticsManagerProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationLiveVH instance) {
    // Analytics is fetched and assigned before the notification manager is fetched; if the second
    // provider throws, the holder is left with analyticsManager set and notificationManager
    // untouched.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectAnalyticsManager(NotificationLiveVH instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectNotificationManager(NotificationLiveVH instance, NotifManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
