/*
 * Creates MessageHeaderPresenter objects for Dagger from a Context provider and a UserManager
 * provider. get resolves both, context first, and passes them to newInstance, which builds a new
 * presenter on every call. create is a static equivalent of the constructor.
 */
package com.talrevan.ui.messenger.chat;

import android.content.Context;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageHeaderPresenter_Factory implements Factory<MessageHeaderPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  public MessageHeaderPresenter_Factory(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MessageHeaderPresenter get() {
    return newInstance(contextProvider.get(), userManagerProvider.get());
  }

  public static MessageHeaderPresenter_Factory create(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    return new MessageHeaderPresenter_Factory(contextProvider, userManagerProvider);
  }

  /**
   * Takes already resolved values, so no provider is consulted.
   */
  public static MessageHeaderPresenter newInstance(Context context, UserManager userManager) {
    return new MessageHeaderPresenter(context, userManager);
  }
}
