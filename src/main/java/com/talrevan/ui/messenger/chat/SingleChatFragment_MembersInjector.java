/*
 * Fills the mPresenter field of a SingleChatFragment. injectMembers takes a
 * SingleChatFragmentPresenter from the provider on every call and passes it to injectMPresenter.
 */
package com.talrevan.ui.messenger.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleChatFragment_MembersInjector implements MembersInjector<SingleChatFragment> {
  private final Provider<SingleChatFragmentPresenter> mPresenterProvider;

  public SingleChatFragment_MembersInjector(Provider<SingleChatFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SingleChatFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Only assigns the field; a caller holding a presenter can set it without the provider.
   */
  public static void injectMPresenter(SingleChatFragment instance, SingleChatFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
