/*
 * Builds ChatFriendItemPresenter objects for Dagger from a Context provider and an
 * AnalyticsManager provider. Both providers stay unresolved until get, which asks the context
 * provider first, then the analytics one. get passes the results to newInstance, and every call
 * returns a new presenter.
 */
package com.talrevan.ui.messenger.friend;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFriendItemPresenter_Factory
    implements Factory<ChatFriendItemPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ChatFriendItemPresenter_Factory(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ChatFriendItemPresenter get() {
    return newInstance(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static ChatFriendItemPresenter_Factory create(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ChatFriendItemPresenter_Factory(contextProvider, analyticsManagerProvider);
  }

  /**
   * get delegates here, so this is where the constructor call lives.
   */
  public static ChatFriendItemPresenter newInstance(
      Context context, AnalyticsManager analyticsManager) {
    return new ChatFriendItemPresenter(context, analyticsManager);
  }
}
