/*
 * Builds ConversationListPresenter objects for Dagger from a UserManager provider and an
 * AnalyticsManager provider, with no Context involved. The providers are stored at construction
 * and queried only in get, which passes both values to newInstance. Each call produces a new
 * presenter, and create is the static form of the constructor.
 */
package com.talrevan.ui.messenger.conversation;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationListPresenter_Factory
    implements Factory<ConversationListPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConversationListPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ConversationListPresenter get() {
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static ConversationListPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConversationListPresenter_Factory(userManagerProvider, analyticsManagerProvider);
  }

  /**
   * Usable without providers when both managers are already at hand.
   */
  public static ConversationListPresenter newInstance(
      UserManager userManager, AnalyticsManager analyticsManager) {
    return new ConversationListPresenter(userManager, analyticsManager);
  }
}
