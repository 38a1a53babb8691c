/*
 * Gives an ArenaBeatListFragment its mBeatsPresenter for Dagger. injectMembers pulls an
 * ArenaBeatListPresenter from the provider on each call, and the static setter assigns it directly
 * to the fragment's field.
 */
package com.talrevan.ui.arena.arenabeats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaBeatListFragment_MembersInjector implements MembersInjector<ArenaBeatListFragment> {
  private final Provider<ArenaBeatListPresenter> mBeatsPresenterProvider;

  public ArenaBeatListFragment_MembersInjector(Provider<ArenaBeatListPresenter> mBeatsPresenterProvider) {
    this.mBeatsPresenterProvider = mBeatsPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaBeatListFragment instance) {
    injectMBeatsPresenter(instance, mBeatsPresenterProvider.get());
  }

  public static void injectMBeatsPresenter(ArenaBeatListFragment instance,
      ArenaBeatListPresenter mBeatsPresenter) {
    instance.mBeatsPresenter = mBeatsPresenter;
  }
}
