/*
 * Injects the presenter of a NotificationAvatarActionVH after the holder is constructed; the
 * private constructor forces callers through create, which only captures the Provider and fetches
 * nothing yet.
 */
package com.talrevan.ui.notification.avataraction;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationAvatarActionVH_MembersInjector implements MembersInjector<NotificationAvatarActionVH> {
  private final Provider<NotificationAvatarActionVHPresenter> presenterProvider;

  private NotificationAvatarActionVH_MembersInjector(
      Provider<NotificationAvatarActionVHPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationAvatarActionVH> create(
      Provider<NotificationAvatarActionVHPresenter> presenterProvider) {
    return new NotificationAvatarActionVH_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationAvatarActionVH instance) {
    // The provider is consulted here, at injection time, not in create, so each injectMembers call
    // obtains its value anew.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationAvatarActionVH instance,
      NotificationAvatarActionVHPresenter presenter) {
    instance.presenter = presenter;
  }
}
