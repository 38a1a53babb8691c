/*
 * Dagger members injector that fills TagVideosFragment.mTagVideosPresenter, calling its provider
 * once each time injectMembers runs.
 */
package com.talrevan.ui.tagdetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TagVideosFragment_MembersInjector implements MembersInjector<TagVideosFragment> {
  private final Provider<TagVideosPresenter> mTagVideosPresenterProvider;

  public TagVideosFragment_MembersInjector(
      Provider<TagVideosPresenter> mTagVideosPresenterProvider) {
    this.mTagVideosPresenterProvider = mTagVideosPresenterProvider;
  }

  @Override
  public void injectMembers(TagVideosFragment instance) {
    // Whether repeated injections share one presenter depends on the provider's scope, not on this
    // class.
    injectMTagVideosPresenter(instance, mTagVideosPresenterProvider.get());
  }

  public static void injectMTagVideosPresenter(TagVideosFragment instance,
      TagVideosPresenter mTagVideosPresenter) {
    instance.mTagVideosPresenter = mTagVideosPresenter;
  }
}
