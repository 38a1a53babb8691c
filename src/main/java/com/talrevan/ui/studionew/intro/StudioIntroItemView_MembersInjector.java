package com.talrevan.ui.studionew.intro;

import dagger.MembersInjector;

public final class StudioIntroItemView_MembersInjector implements MembersInjector<StudioIntroItemView> {
  /**
   * Writes the field directly. Call this once the view exists and before its presenter is used.
   */
  public static void injectPresenter(StudioIntroItemView instance,
      StudioIntroItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
