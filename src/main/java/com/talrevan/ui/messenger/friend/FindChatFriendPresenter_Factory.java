package com.talrevan.ui.messenger.friend;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class FindChatFriendPresenter_Factory implements Factory<FindChatFriendPresenter> {
  /**
   * Builds the presenter with the user manager as its only dependency.
   */
  public static FindChatFriendPresenter newInstance(UserManager userManager) {
    return new FindChatFriendPresenter(userManager);
  }
}
