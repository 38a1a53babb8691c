package com.talrevan.ui.studio.intro.light;

import com.talrevan.ui.studio.intro.StudioIntroItemPresenter;

import dagger.MembersInjector;

public final class StudioIntroItemLightViewHolder_MembersInjector implements MembersInjector<StudioIntroItemLightViewHolder> {
  /**
   * Assigns the shared intro item presenter directly, so the field must not be private.
   */
  public static void injectMPresenter(StudioIntroItemLightViewHolder instance,
      StudioIntroItemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
