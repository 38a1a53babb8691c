package com.talrevan.ui.studio.intro;

import dagger.MembersInjector;

public final class StudioIntroFragment_MembersInjector implements MembersInjector<StudioIntroFragment> {
  /**
   * Assigns the presenter field directly, so the field must not be private.
   */
  public static void injectMPresenter(StudioIntroFragment instance, StudioIntroPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
