/*
 * Fills the mPresenter field of a ConversationItemViewHolder. injectMembers asks the provider for
 * a ConversationItemPresenter on every call and hands it to injectMPresenter.
 */
package com.talrevan.ui.messenger.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationItemViewHolder_MembersInjector implements MembersInjector<ConversationItemViewHolder> {
  private final Provider<ConversationItemPresenter> mPresenterProvider;

  public ConversationItemViewHolder_MembersInjector(Provider<ConversationItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConversationItemViewHolder instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field, so a presenter the caller already holds can be set directly.
   */
  public static void injectMPresenter(ConversationItemViewHolder instance, ConversationItemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
