/*
 * Supplies a SessionManager to Dagger by fetching a TalrevanApiHelper and a TalrevanService from
 * providers and handing them to ApplicationModule.providesSessionManager. Building the factory
 * through create or the constructor only captures the module and the providers. The work happens
 * in get, which delegates to the static providesSessionManager. That static method can also be
 * called directly with ready arguments, and it turns a null module result into a
 * NullPointerException.
 */
package com.talrevan.injection.modules;

import com.talrevan.datamanagers.SessionManager;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} generating SessionManager.
 */
public final class ApplicationModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  private final Provider<TalrevanApiHelper> talrevanApiHelperProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  /**
   * Keeps the providers unresolved, so a TalrevanApiHelper or a TalrevanService is requested only
   * when a SessionManager is.
   */
  public ApplicationModule_ProvidesSessionManagerFactory(
          ApplicationModule module,
          Provider<TalrevanApiHelper> talrevanApiHelperProvider,
          Provider<TalrevanService> talrevanServiceProvider) {
    this.module = module;
    this.talrevanApiHelperProvider = talrevanApiHelperProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
  }

  @Override
  public SessionManager get() {
    // Each call resolves TalrevanApiHelper, then TalrevanService, and invokes the module again; this
    // class keeps no instance, so reuse across calls depends on the module.
    return providesSessionManager(module, talrevanApiHelperProvider.get(), talrevanServiceProvider.get());
  }

  public static ApplicationModule_ProvidesSessionManagerFactory create(
          ApplicationModule module,
          Provider<TalrevanApiHelper> talrevanApiHelperProvider,
          Provider<TalrevanService> talrevanServiceProvider) {
    return new ApplicationModule_ProvidesSessionManagerFactory(module, talrevanApiHelperProvider, talrevanServiceProvider);
  }

  public static SessionManager providesSessionManager(
          ApplicationModule instance,
          TalrevanApiHelper talrevanApiHelper,
          TalrevanService talrevanService) {
    // The module must return a non-null SessionManager; a null result throws here with the fixed
    // message instead of being injected.
    return Preconditions.checkNotNull(instance.providesSessionManager(talrevanApiHelper, talrevanService),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
