/*
 * Injects six data managers into an existing PlayerService, each from its own Dagger Provider:
 * keaks, beats data, playlist, user, analytics and prize money managers. create captures all six
 * providers without calling them, and injectMembers fetches and assigns them one after another.
 */
package com.talrevan.ui.player.service.listmedia;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.KeaksManager;
import com.talrevan.datamanagers.PlaylistManager;
import com.talrevan.datamanagers.PrizeMoneyManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  /**
   * One final provider per injected field; each is set once in the constructor and read on every
   * injectMembers call.
   */
  private final Provider<KeaksManager> keaksManagerProvider;
  private final Provider<BeatsDataManager> beatsDataManagerProvider;
  private final Provider<PlaylistManager> playlistManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<PrizeMoneyManager> prizeMoneyManagerProvider;

  /**
   * Parameter order matches the field order; because every type argument differs, mixing up two
   * arguments is a compile error rather than a wrong assignment.
   */
  private PlayerService_MembersInjector(Provider<KeaksManager> keaksManagerProvider,
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrizeMoneyManager> prizeMoneyManagerProvider) {
    this.keaksManagerProvider = keaksManagerProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.prizeMoneyManagerProvider = prizeMoneyManagerProvider;
  }

  /**
   * The only way to build the injector, since the constructor is private; it takes the same six
   * providers in the same order.
   */
  public static MembersInjector<PlayerService> create(Provider<KeaksManager> keaksManagerProvider,
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PrizeMoneyManager> prizeMoneyManagerProvider) {
    return new PlayerService_MembersInjector(keaksManagerProvider, beatsDataManagerProvider,
        playlistManagerProvider, userManagerProvider, analyticsManagerProvider, prizeMoneyManagerProvider);
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // Fields are fetched and set strictly in this order, keaks manager first and prize money
    // manager last; if, say, the fourth provider (user manager) throws, the first three fields are
    // already set and the last three are not.
    injectKeaksManager(instance, keaksManagerProvider.get());
    injectBeatsDataManager(instance, beatsDataManagerProvider.get());
    injectPlaylistManager(instance, playlistManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPrizeMoneyManager(instance, prizeMoneyManagerProvider.get());
  }

  /**
   * Each static setter below writes one field with no null check, so a single field can be
   * replaced without touching the other five.
   */
  public static void injectKeaksManager(PlayerService instance, KeaksManager keaksManager) {
    instance.keaksManager = keaksManager;
  }

  public static void injectBeatsDataManager(PlayerService instance, BeatsDataManager beatsDataManager) {
    instance.beatsDataManager = beatsDataManager;
  }

  public static void injectPlaylistManager(PlayerService instance, PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  public static void injectUserManager(PlayerService instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalyticsManager(PlayerService instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPrizeMoneyManager(PlayerService instance, PrizeMoneyManager prizeMoneyManager) {
    instance.prizeMoneyManager = prizeMoneyManager;
  }
}
