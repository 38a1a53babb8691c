/*
 * Builds ConversationItemPresenter objects for Dagger from a Context provider and an
 * AnalyticsManager provider. get resolves both on every call and hands them to newInstance, which
 * always creates a new presenter. create mirrors the constructor as a static method.
 */
package com.talrevan.ui.messenger.conversation;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationItemPresenter_Factory
    implements Factory<ConversationItemPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConversationItemPresenter_Factory(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ConversationItemPresenter get() {
    // Context is requested before analytics because arguments are evaluated left to right.
    return newInstance(contextProvider.get(), analyticsManagerProvider.get());
  }

  public static ConversationItemPresenter_Factory create(Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConversationItemPresenter_Factory(contextProvider, analyticsManagerProvider);
  }

  public static ConversationItemPresenter newInstance(
      Context context, AnalyticsManager analyticsManager) {
    return new ConversationItemPresenter(context, analyticsManager);
  }
}
