/*
 * Dagger Factory for TalrevanApp that forwards to ApplicationModule.provideApplication on the held
 * module; the static method lets callers get the value without a factory instance.
 */
package com.talrevan.injection.modules;

import com.talrevan.TalrevanApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} generating TalrevanApp.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<TalrevanApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TalrevanApp get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static TalrevanApp provideApplication(ApplicationModule instance) {
    // checkNotNull turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
