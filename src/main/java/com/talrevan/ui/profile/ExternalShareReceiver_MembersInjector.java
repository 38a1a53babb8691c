/*
 * Injects mAnalyticsManager into an ExternalShareReceiver object after it exists, from a Dagger
 * Provider that create wraps; no other field is set.
 */
package com.talrevan.ui.profile;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExternalShareReceiver_MembersInjector
    implements MembersInjector<ExternalShareReceiver> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private ExternalShareReceiver_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<ExternalShareReceiver> create(Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new ExternalShareReceiver_MembersInjector(mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(ExternalShareReceiver instance) {
    // Injection must happen before the receiver uses mAnalyticsManager; nothing in this class
    // triggers it automatically.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  public static void injectMAnalyticsManager(ExternalShareReceiver instance, AnalyticsManager mAnalyticsManager) {
    // Direct, unchecked assignment, so the field must be visible to this package.
    instance.mAnalyticsManager = mAnalyticsManager;
  }
}
