/*
 * Dagger factory that hands out one shared factory instance and builds a new dependency-free
 * StudioInteractor on every get().
 */
package com.talrevan.ui.studionew;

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
