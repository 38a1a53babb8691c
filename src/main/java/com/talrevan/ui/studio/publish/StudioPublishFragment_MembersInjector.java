package com.talrevan.ui.studio.publish;

import dagger.MembersInjector;

public final class StudioPublishFragment_MembersInjector implements MembersInjector<StudioPublishFragment> {
  /**
   * Assigns the presenter field directly, so the field must not be private.
   */
  public static void injectMPresenter(StudioPublishFragment instance,
      StudioPublishPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
