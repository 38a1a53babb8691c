package com.talrevan.ui.messenger.friend;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.internal.Factory;

public final class ChatFriendItemPresenter_Factory
    implements Factory<ChatFriendItemPresenter> {
  /**
   * Every call yields a separate presenter instance, and none is reused.
   */
  public static ChatFriendItemPresenter newInstance(
      Context context, AnalyticsManager analyticsManager) {
    return new ChatFriendItemPresenter(context, analyticsManager);
  }
}
