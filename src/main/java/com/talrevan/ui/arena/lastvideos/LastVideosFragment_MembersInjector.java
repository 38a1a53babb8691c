/*
 * Supplies a LastVideosFragment's lastVideosPresenter field: injectMembers pulls one presenter
 * from the Provider on each call and hands it to the static injectLastVideosPresenter, which
 * writes the field directly, so that field cannot be private.
 */
package com.talrevan.ui.arena.lastvideos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastVideosFragment_MembersInjector implements MembersInjector<LastVideosFragment> {
  private final Provider<LastVideosPresenter> lastVideosPresenterProvider;

  public LastVideosFragment_MembersInjector(Provider<LastVideosPresenter> lastVideosPresenterProvider) {
    this.lastVideosPresenterProvider = lastVideosPresenterProvider;
  }

  @Override
  public void injectMembers(LastVideosFragment instance) {
    injectLastVideosPresenter(instance, lastVideosPresenterProvider.get());
  }

  public static void injectLastVideosPresenter(LastVideosFragment instance, LastVideosPresenter lastVideosPresenter) {
    instance.lastVideosPresenter = lastVideosPresenter;
  }
}
