/*
 * Gives an existing NotificationAvatarVH its presenter: create stores a Dagger Provider, and
 * injectMembers pulls one value from it and writes it straight into the view holder's field.
 */
package com.talrevan.ui.notification.avatar;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationAvatarVH_MembersInjector implements MembersInjector<NotificationAvatarVH> {
  private final Provider<NotificationAvatarVHPresenter> presenterProvider;

  private NotificationAvatarVH_MembersInjector(Provider<NotificationAvatarVHPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationAvatarVH> create(
      Provider<NotificationAvatarVHPresenter> presenterProvider) {
    return new NotificationAvatarVH_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationAvatarVH instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationAvatarVH instance, NotificationAvatarVHPresenter presenter) {
    // Direct field write with no null check, so presenter in NotificationAvatarVH must not be
    // private, and injection has to run before the view holder reads it.
    instance.presenter = presenter;
  }
}
