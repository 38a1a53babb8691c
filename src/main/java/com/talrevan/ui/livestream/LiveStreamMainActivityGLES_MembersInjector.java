/*
 * Fills a LiveStreamMainActivityGLES's presenter field from the single stored provider;
 * injectMembers fetches one value per call and passes it to the static injectPresenter, which
 * assigns the field directly and overwrites any earlier value.
 */
package com.talrevan.ui.livestream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamMainActivityGLES_MembersInjector
    implements MembersInjector<LiveStreamMainActivityGLES> {
  private final Provider<LiveStreamPresenter> presenterProvider;

  public LiveStreamMainActivityGLES_MembersInjector(
      Provider<LiveStreamPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LiveStreamMainActivityGLES instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LiveStreamMainActivityGLES instance, LiveStreamPresenter presenter) {
    instance.presenter = presenter;
  }
}
