/*
 * Fills the mPresenter field of a MessageHeaderViewHolder. injectMembers takes a
 * MessageHeaderPresenter from the provider on every call and passes it to injectMPresenter.
 */
package com.talrevan.ui.messenger.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHeaderViewHolder_MembersInjector implements MembersInjector<MessageHeaderViewHolder> {
  private final Provider<MessageHeaderPresenter> mPresenterProvider;

  public MessageHeaderViewHolder_MembersInjector(Provider<MessageHeaderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageHeaderViewHolder instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field; callers with their own presenter can use it without the provider.
   */
  public static void injectMPresenter(MessageHeaderViewHolder instance, MessageHeaderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
