/*
 * Supplies StudioIntroItemPresenter instances: get and newInstance both call the no-argument
 * constructor, so each call returns a new presenter.
 */
package com.talrevan.ui.studionew.intro;

import dagger.internal.Factory;

public final class StudioIntroItemPresenter_Factory implements Factory<StudioIntroItemPresenter> {
  static {
    new StudioIntroItemPresenter_Factory();
  }

  @Override
  public StudioIntroItemPresenter get() {
    return newInstance();
  }

  public static StudioIntroItemPresenter newInstance() {
    return new StudioIntroItemPresenter();
  }
}
