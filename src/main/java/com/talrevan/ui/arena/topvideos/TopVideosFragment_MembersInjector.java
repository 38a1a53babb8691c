/*
 * Sets the top videos fragment's mTopVideosPresenter field. The setter is named after that field,
 * not a generic presenter. Each injectMembers call reads the provider once and assigns the result
 * directly, so the field needs package access.
 */
package com.talrevan.ui.arena.topvideos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopVideosFragment_MembersInjector implements MembersInjector<TopVideosFragment> {
  private final Provider<TopVideosPresenter> mTopVideosPresenterProvider;

  public TopVideosFragment_MembersInjector(Provider<TopVideosPresenter> mTopVideosPresenterProvider) {
    this.mTopVideosPresenterProvider = mTopVideosPresenterProvider;
  }

  @Override
  public void injectMembers(TopVideosFragment instance) {
    injectMTopVideosPresenter(instance, mTopVideosPresenterProvider.get());
  }

  public static void injectMTopVideosPresenter(TopVideosFragment instance, TopVideosPresenter mTopVideosPresenter) {
    instance.mTopVideosPresenter = mTopVideosPresenter;
  }
}
