/*
 * Injects three managers into an existing PlayerHolderService, namely keaks, beats data and
 * analytics, each from a separate Dagger Provider; create stores the providers, and injectMembers
 * reads them and assigns the results in turn.
 */
package com.talrevan.ui.player.service.singlemedia;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerHolderService_MembersInjector implements MembersInjector<PlayerHolderService> {
  private final Provider<KeaksManager> keaksManagerProvider;
  private final Provider<BeatsDataManager> beatsDataManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Reached only through create; the three providers are kept as given, with no null check here.
   */
  private PlayerHolderService_MembersInjector(Provider<KeaksManager> keaksManagerProvider,
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.keaksManagerProvider = keaksManagerProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PlayerHolderService> create(Provider<KeaksManager> keaksManagerProvider,
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PlayerHolderService_MembersInjector(keaksManagerProvider, beatsDataManagerProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PlayerHolderService instance) {
    // Assignment order is keaks, beats data, then analytics; a provider that throws stops the
    // sequence, so earlier fields stay set and later ones keep their prior values.
    injectKeaksManager(instance, keaksManagerProvider.get());
    injectBeatsDataManager(instance, beatsDataManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The static setters assign directly, so the matching fields in PlayerHolderService must be
   * visible to this package.
   */
  public static void injectKeaksManager(PlayerHolderService instance, KeaksManager keaksManager) {
    instance.keaksManager = keaksManager;
  }

  public static void injectBeatsDataManager(PlayerHolderService instance, BeatsDataManager beatsDataManager) {
    instance.beatsDataManager = beatsDataManager;
  }

  public static void injectAnalyticsManager(PlayerHolderService instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
