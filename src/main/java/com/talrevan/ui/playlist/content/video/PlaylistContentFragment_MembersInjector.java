/*
 * Injects presenter into an already constructed PlaylistContentFragment, pulling the value from
 * the Dagger Provider captured by create at the moment injectMembers runs.
 */
package com.talrevan.ui.playlist.content.video;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistContentFragment_MembersInjector
    implements MembersInjector<PlaylistContentFragment> {
  private final Provider<PlaylistContentPresenter> presenterProvider;

  private PlaylistContentFragment_MembersInjector(Provider<PlaylistContentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaylistContentFragment> create(
      Provider<PlaylistContentPresenter> presenterProvider) {
    return new PlaylistContentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlaylistContentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without an injector instance to set the field by hand; the argument is stored as given,
   * null included.
   */
  public static void injectPresenter(PlaylistContentFragment instance, PlaylistContentPresenter presenter) {
    instance.presenter = presenter;
  }
}
