/*
 * Fills the mFindChatFriendPresenter field of a FindChatFriendFragment. injectMembers asks the
 * provider for a FindChatFriendPresenter on every call and passes it to
 * injectMFindChatFriendPresenter.
 */
package com.talrevan.ui.messenger.friend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindChatFriendFragment_MembersInjector implements MembersInjector<FindChatFriendFragment> {
  private final Provider<FindChatFriendPresenter> mFindChatFriendPresenterProvider;

  public FindChatFriendFragment_MembersInjector(Provider<FindChatFriendPresenter> mFindChatFriendPresenterProvider) {
    this.mFindChatFriendPresenterProvider = mFindChatFriendPresenterProvider;
  }

  @Override
  public void injectMembers(FindChatFriendFragment instance) {
    injectMFindChatFriendPresenter(instance, mFindChatFriendPresenterProvider.get());
  }

  /**
   * Only assigns the field; static, so it can set a presenter the caller already holds without
   * going through the provider.
   */
  public static void injectMFindChatFriendPresenter(FindChatFriendFragment instance, FindChatFriendPresenter mFindChatFriendPresenter) {
    instance.mFindChatFriendPresenter = mFindChatFriendPresenter;
  }
}
