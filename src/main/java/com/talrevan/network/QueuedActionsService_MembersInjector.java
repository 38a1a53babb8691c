/*
 * Sets the userManager and platformManager fields of an existing QueuedActionsService for Dagger.
 * injectMembers fetches one instance from each provider, user manager first, and passes them to
 * the static setters. Those setters can also be called on their own to set a single field.
 */
package com.talrevan.network;

import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueuedActionsService_MembersInjector implements MembersInjector<QueuedActionsService> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<PlatformManager> platformManagerProvider;

  public QueuedActionsService_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<PlatformManager> platformManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public void injectMembers(QueuedActionsService instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectPlatformManager(instance, platformManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private to the service.
   */
  public static void injectUserManager(QueuedActionsService instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPlatformManager(QueuedActionsService instance,
      PlatformManager platformManager) {
    instance.platformManager = platformManager;
  }
}
