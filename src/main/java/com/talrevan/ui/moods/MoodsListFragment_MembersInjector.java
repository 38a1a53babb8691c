/*
 * Fills the moodsListPresenter field of a MoodsListFragment. injectMembers asks the provider for a
 * MoodsListPresenter on every call and hands it to injectMoodsListPresenter.
 */
package com.talrevan.ui.moods;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodsListFragment_MembersInjector implements MembersInjector<MoodsListFragment> {
  private final Provider<MoodsListPresenter> moodsListPresenterProvider;

  public MoodsListFragment_MembersInjector(Provider<MoodsListPresenter> moodsListPresenterProvider) {
    this.moodsListPresenterProvider = moodsListPresenterProvider;
  }

  @Override
  public void injectMembers(MoodsListFragment instance) {
    injectMoodsListPresenter(instance, moodsListPresenterProvider.get());
  }

  /**
   * Only assigns the field; static, so a caller holding a presenter can set it without the
   * provider.
   */
  public static void injectMoodsListPresenter(MoodsListFragment instance, MoodsListPresenter moodsListPresenter) {
    instance.moodsListPresenter = moodsListPresenter;
  }
}
