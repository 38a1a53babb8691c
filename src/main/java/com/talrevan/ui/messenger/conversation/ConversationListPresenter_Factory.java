package com.talrevan.ui.messenger.conversation;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

public final class ConversationListPresenter_Factory
    implements Factory<ConversationListPresenter> {
  /**
   * Every call builds a fresh presenter from the user and analytics managers.
   */
  public static ConversationListPresenter newInstance(
      UserManager userManager, AnalyticsManager analyticsManager) {
    return new ConversationListPresenter(userManager, analyticsManager);
  }
}
