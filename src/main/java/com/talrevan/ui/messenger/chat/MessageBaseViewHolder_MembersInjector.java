/*
 * Fills the mPresenter field of a MessageBaseViewHolder. injectMembers takes a MessagePresenter
 * from the provider on every call and hands it to injectMPresenter.
 */
package com.talrevan.ui.messenger.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBaseViewHolder_MembersInjector implements MembersInjector<MessageBaseViewHolder> {
  private final Provider<MessagePresenter> mPresenterProvider;

  public MessageBaseViewHolder_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MessageBaseViewHolder instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field, so any presenter the caller holds can be set directly.
   */
  public static void injectMPresenter(MessageBaseViewHolder instance, MessagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
