/*
 * Fills the mPresenter field of a ConversationListFragment. injectMembers asks the provider for a
 * ConversationListPresenter on every call and passes it to injectMPresenter.
 */
package com.talrevan.ui.messenger.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<ConversationListPresenter> mPresenterProvider;

  public ConversationListFragment_MembersInjector(Provider<ConversationListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConversationListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field; usable without the provider when a presenter is at hand.
   */
  public static void injectMPresenter(ConversationListFragment instance, ConversationListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
