/*
 * Gives Dagger one shared factory, and each get() on it builds a new StudioInteractor through the
 * no-argument constructor.
 */
package com.talrevan.ui.studio;

import dagger.internal.Factory;

public final class StudioInteractor_Factory implements Factory<StudioInteractor> {
  private static final StudioInteractor_Factory INSTANCE = new StudioInteractor_Factory();

  @Override
  public StudioInteractor get() {
    return new StudioInteractor();
  }

  public static StudioInteractor_Factory create() {
    return INSTANCE;
  }
}
