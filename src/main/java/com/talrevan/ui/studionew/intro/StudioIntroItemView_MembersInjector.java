/*
 * Assigns a StudioIntroItemPresenter to a StudioIntroItemView's presenter field. injectMembers
 * takes one from the Provider on each call, and the Provider given to the constructor decides
 * whether that presenter is new or shared.
 */
package com.talrevan.ui.studionew.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioIntroItemView_MembersInjector implements MembersInjector<StudioIntroItemView> {
  private final Provider<StudioIntroItemPresenter> presenterProvider;

  public StudioIntroItemView_MembersInjector(Provider<StudioIntroItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudioIntroItemView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StudioIntroItemView instance,
      StudioIntroItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
