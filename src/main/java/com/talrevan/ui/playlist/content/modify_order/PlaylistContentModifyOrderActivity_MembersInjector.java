/*
 * Sets the presenter of an existing PlaylistContentModifyOrderActivity from a Dagger Provider;
 * create only stores the provider, and injectMembers reads it and delegates the write to
 * injectPresenter.
 */
package com.talrevan.ui.playlist.content.modify_order;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistContentModifyOrderActivity_MembersInjector
    implements MembersInjector<PlaylistContentModifyOrderActivity> {
  private final Provider<PlaylistContentModifyOrderPresenter> presenterProvider;

  private PlaylistContentModifyOrderActivity_MembersInjector(
      Provider<PlaylistContentModifyOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaylistContentModifyOrderActivity> create(
      Provider<PlaylistContentModifyOrderPresenter> presenterProvider) {
    return new PlaylistContentModifyOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlaylistContentModifyOrderActivity instance) {
    // Runs once per injection request; calling it again fetches another value and overwrites the
    // field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlaylistContentModifyOrderActivity instance,
      PlaylistContentModifyOrderPresenter presenter) {
    // No null check; the field must not be private.
    instance.presenter = presenter;
  }
}
