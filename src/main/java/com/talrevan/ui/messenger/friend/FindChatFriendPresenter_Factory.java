/*
 * Builds FindChatFriendPresenter objects for Dagger from a single UserManager provider. get
 * resolves it on each call, and newInstance constructs a new presenter around the result.
 */
package com.talrevan.ui.messenger.friend;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindChatFriendPresenter_Factory implements Factory<FindChatFriendPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public FindChatFriendPresenter_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public FindChatFriendPresenter get() {
    return newInstance(userManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, returning a new factory each time.
   */
  public static FindChatFriendPresenter_Factory create(Provider<UserManager> userManagerProvider) {
    return new FindChatFriendPresenter_Factory(userManagerProvider);
  }

  public static FindChatFriendPresenter newInstance(UserManager userManager) {
    return new FindChatFriendPresenter(userManager);
  }
}
