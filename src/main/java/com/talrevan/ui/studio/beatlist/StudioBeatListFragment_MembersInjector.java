/*
 * Fills the fragment's package-private beatListPresenter field. injectMembers takes one presenter
 * from the provider on each call, and the static helper performs the plain field assignment.
 */
package com.talrevan.ui.studio.beatlist;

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
