package com.talrevan.ui.messenger.conversation;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.internal.Factory;

public final class ConversationItemPresenter_Factory
    implements Factory<ConversationItemPresenter> {
  /**
   * Every call returns a new presenter, so no instance is shared between callers.
   */
  public static ConversationItemPresenter newInstance(
      Context context, AnalyticsManager analyticsManager) {
    return new ConversationItemPresenter(context, analyticsManager);
  }
}
