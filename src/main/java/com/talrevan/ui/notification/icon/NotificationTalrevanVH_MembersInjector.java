/*
 * A Dagger Provider passed to create is kept for the injector's lifetime and read during each
 * injection, while construction of the view holder itself is left to other code.
 */
package com.talrevan.ui.notification.icon;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects one field, presenter, into an existing NotificationTalrevanVH.
 */
public final class NotificationTalrevanVH_MembersInjector implements MembersInjector<NotificationTalrevanVH> {
  /**
   * Final and set only in the private constructor, so one injector always reads from the same
   * provider.
   */
  private final Provider<NotificationTalrevanVHPresenter> presenterProvider;

  private NotificationTalrevanVH_MembersInjector(Provider<NotificationTalrevanVHPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationTalrevanVH> create(
      Provider<NotificationTalrevanVHPresenter> presenterProvider) {
    return new NotificationTalrevanVH_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationTalrevanVH instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationTalrevanVH instance, NotificationTalrevanVHPresenter presenter) {
    // No check on the argument; a second call simply overwrites the earlier presenter.
    instance.presenter = presenter;
  }
}
