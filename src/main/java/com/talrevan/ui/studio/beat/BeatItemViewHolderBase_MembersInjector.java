/*
 * Fills the two injectable fields of a BeatItemViewHolderBase for Dagger. injectMembers asks each
 * Provider for a value on every call and assigns it with the matching static helper.
 */
package com.talrevan.ui.studio.beat;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeatItemViewHolderBase_MembersInjector implements MembersInjector<BeatItemViewHolderBase> {
  /**
   * The Providers are kept rather than the values, so every injectMembers call fetches again;
   * whether that yields a new or a shared object depends on how each type is bound.
   */
  private final Provider<BeatsDataManager> mBeatsDataManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public BeatItemViewHolderBase_MembersInjector(Provider<BeatsDataManager> mBeatsDataManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mBeatsDataManagerProvider = mBeatsDataManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(BeatItemViewHolderBase instance) {
    // The beats data manager is assigned before the analytics manager, and either static helper
    // can also be called alone to set just one field.
    injectMBeatsDataManager(instance, mBeatsDataManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
  }

  public static void injectMAnalyticsManager(BeatItemViewHolderBase instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMBeatsDataManager(BeatItemViewHolderBase instance,
      BeatsDataManager mBeatsDataManager) {
    instance.mBeatsDataManager = mBeatsDataManager;
  }
}
