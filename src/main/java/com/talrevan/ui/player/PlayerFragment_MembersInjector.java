/*
 * Injects playerPresenter into an existing PlayerFragment from a Dagger Provider stored by create.
 */
package com.talrevan.ui.player;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<PlayerPresenter> playerPresenterProvider;

  private PlayerFragment_MembersInjector(Provider<PlayerPresenter> playerPresenterProvider) {
    this.playerPresenterProvider = playerPresenterProvider;
  }

  public static MembersInjector<PlayerFragment> create(Provider<PlayerPresenter> playerPresenterProvider) {
    return new PlayerFragment_MembersInjector(playerPresenterProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // Each call fetches from the provider again; whether repeated injections share one presenter
    // depends on the binding behind the provider.
    injectPlayerPresenter(instance, playerPresenterProvider.get());
  }

  public static void injectPlayerPresenter(PlayerFragment instance, PlayerPresenter playerPresenter) {
    // Stored unchecked; the field must stay non-private.
    instance.playerPresenter = playerPresenter;
  }
}
