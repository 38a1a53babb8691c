/*
 * Sets a LiveChatActivity's presenter field from one stored provider, fetching a value on each
 * injectMembers call and assigning it through the static injectPresenter, which replaces any
 * earlier presenter.
 */
package com.talrevan.ui.live_chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatActivity_MembersInjector implements MembersInjector<LiveChatActivity> {
  private final Provider<LiveChatPresenter> presenterProvider;

  public LiveChatActivity_MembersInjector(Provider<LiveChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveChatActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LiveChatActivity instance, LiveChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
