/*
 * Wires a NotificationTalrevanThumbVH to its presenter after construction: create wraps a Dagger
 * Provider in this injector, and injectMembers hands the provider's value to injectPresenter,
 * which performs the field write.
 */
package com.talrevan.ui.notification.iconthumb;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationTalrevanThumbVH_MembersInjector
    implements MembersInjector<NotificationTalrevanThumbVH> {
  private final Provider<NotificationTalrevanThumbVHPresenter> presenterProvider;

  private NotificationTalrevanThumbVH_MembersInjector(
      Provider<NotificationTalrevanThumbVHPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationTalrevanThumbVH> create(
      Provider<NotificationTalrevanThumbVHPresenter> presenterProvider) {
    return new NotificationTalrevanThumbVH_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationTalrevanThumbVH instance) {
    // The provider's get runs before the assignment, so any exception it throws leaves the field
    // unchanged.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationTalrevanThumbVH instance,
      NotificationTalrevanThumbVHPresenter presenter) {
    instance.presenter = presenter;
  }
}
