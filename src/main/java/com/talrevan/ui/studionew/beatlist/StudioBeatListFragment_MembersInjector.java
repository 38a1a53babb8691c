/*
 * Dagger members injector that sets the fragment's package-visible beatListPresenter field.
 * injectMembers asks the provider for a presenter on each call, and the static helper assigns a
 * given presenter directly.
 */
package com.talrevan.ui.studionew.beatlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioBeatListFragment_MembersInjector implements MembersInjector<StudioBeatListFragment> {
  private final Provider<StudioBeatListPresenter> beatListPresenterProvider;

  public StudioBeatListFragment_MembersInjector(Provider<StudioBeatListPresenter> beatListPresenterProvider) {
    this.beatListPresenterProvider = beatListPresenterProvider;
  }

  @Override
  public void injectMembers(StudioBeatListFragment instance) {
    injectBeatListPresenter(instance, beatListPresenterProvider.get());
  }

  public static void injectBeatListPresenter(StudioBeatListFragment instance,
      StudioBeatListPresenter beatListPresenter) {
    instance.beatListPresenter = beatListPresenter;
  }
}
