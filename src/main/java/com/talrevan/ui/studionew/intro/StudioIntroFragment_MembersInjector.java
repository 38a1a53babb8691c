package com.talrevan.ui.studionew.intro;

import dagger.MembersInjector;

public final class StudioIntroFragment_MembersInjector implements MembersInjector<StudioIntroFragment> {
  /**
   * Assigns the field directly, so mPresenter must be reachable from this package.
   */
  public static void injectMPresenter(StudioIntroFragment instance, StudioIntroPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
