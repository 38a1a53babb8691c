/*
 * Assigns an ArenaBeatmakerListPresenter to the beatmakerListPresenter field of an
 * ArenaBeatmakerListFragment for Dagger. Each injectMembers call takes one value from the provider
 * and writes it straight into the package-visible field through the static setter.
 */
package com.talrevan.ui.arena.catalog.beatmakers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaBeatmakerListFragment_MembersInjector implements MembersInjector<ArenaBeatmakerListFragment> {
  private final Provider<ArenaBeatmakerListPresenter> beatmakerListPresenterProvider;

  public ArenaBeatmakerListFragment_MembersInjector(
      Provider<ArenaBeatmakerListPresenter> beatmakerListPresenterProvider) {
    this.beatmakerListPresenterProvider = beatmakerListPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaBeatmakerListFragment instance) {
    injectBeatmakerListPresenter(instance, beatmakerListPresenterProvider.get());
  }

  public static void injectBeatmakerListPresenter(ArenaBeatmakerListFragment instance,
      ArenaBeatmakerListPresenter beatmakerListPresenter) {
    instance.beatmakerListPresenter = beatmakerListPresenter;
  }
}
