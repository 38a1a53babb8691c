/*
 * Fills the mPresenter field of a ChatFriendItemViewHolder. injectMembers asks the provider for a
 * ChatFriendItemPresenter on every call and hands it to injectMPresenter.
 */
package com.talrevan.ui.messenger.friend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFriendItemViewHolder_MembersInjector implements MembersInjector<ChatFriendItemViewHolder> {
  private final Provider<ChatFriendItemPresenter> mPresenterProvider;

  public ChatFriendItemViewHolder_MembersInjector(Provider<ChatFriendItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChatFriendItemViewHolder instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field, so a presenter the caller holds can be set directly.
   */
  public static void injectMPresenter(ChatFriendItemViewHolder instance, ChatFriendItemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
