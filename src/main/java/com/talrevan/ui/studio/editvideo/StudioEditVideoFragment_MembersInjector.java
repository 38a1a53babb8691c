package com.talrevan.ui.studio.editvideo;

import dagger.MembersInjector;

public final class StudioEditVideoFragment_MembersInjector implements MembersInjector<StudioEditVideoFragment> {
  /**
   * Writes the presenter straight into the field, so mPresenter cannot be private.
   */
  public static void injectMPresenter(StudioEditVideoFragment instance,
      StudioEditVideoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
