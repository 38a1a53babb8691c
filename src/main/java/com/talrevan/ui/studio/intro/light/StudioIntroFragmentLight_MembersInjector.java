package com.talrevan.ui.studio.intro.light;

import com.talrevan.ui.studio.intro.StudioIntroPresenter;

import dagger.MembersInjector;

public final class StudioIntroFragmentLight_MembersInjector implements MembersInjector<StudioIntroFragmentLight> {
  /**
   * Assigns the shared intro presenter directly, so the field must not be private.
   */
  public static void injectMPresenter(StudioIntroFragmentLight instance, StudioIntroPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
