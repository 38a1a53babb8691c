/*
 * Supplies a NotificationAvatarThumbVH with its presenter through member injection: a Dagger
 * Provider captured by create is read once per injectMembers call, and the result is assigned to
 * the holder's presenter field.
 */
package com.talrevan.ui.notification.avatarthumb;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationAvatarThumbVH_MembersInjector
    implements MembersInjector<NotificationAvatarThumbVH> {
  private final Provider<NotificationAvatarThumbVHPresenter> presenterProvider;

  private NotificationAvatarThumbVH_MembersInjector(
      Provider<NotificationAvatarThumbVHPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationAvatarThumbVH> create(
      Provider<NotificationAvatarThumbVHPresenter> presenterProvider) {
    return new NotificationAvatarThumbVH_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationAvatarThumbVH instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called directly with a chosen presenter, skipping the provider; the value, null
   * included, is stored as given.
   */
  public static void injectPresenter(NotificationAvatarThumbVH instance,
      NotificationAvatarThumbVHPresenter presenter) {
    instance.presenter = presenter;
  }
}
