package com.talrevan.ui.studio.intro;

import dagger.MembersInjector;

public final class StudioIntroItemView_MembersInjector implements MembersInjector<StudioIntroItemView> {
  /**
   * Assigns the presenter field directly, so the field must not be private.
   */
  public static void injectPresenter(StudioIntroItemView instance, StudioIntroItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
