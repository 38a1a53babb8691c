/*
 * Supplies a DownloadManager to Dagger by pulling a Context and a TalrevanService from their
 * providers and passing both to ApplicationModule.providesDownloadManager. The create method
 * builds a factory for wiring into the object graph. The static providesDownloadManager lets a
 * caller that already holds the arguments skip the providers. Both paths reject a null result from
 * the module.
 */
package com.talrevan.injection.modules;

import android.content.Context;

import com.talrevan.datamanagers.DownloadManager;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} generating DownloadManager.
 */
public final class ApplicationModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  /**
   * Only stores the three references and calls no provider, so building the factory resolves
   * nothing until get runs.
   */
  public ApplicationModule_ProvidesDownloadManagerFactory(
          ApplicationModule module,
          Provider<Context> contextProvider,
          Provider<TalrevanService> talrevanServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
  }

  @Override
  public DownloadManager get() {
    // Resolves both providers on each call, Context before TalrevanService by Java's left-to-right
    // argument order; a throwing provider stops the module call.
    return providesDownloadManager(module, contextProvider.get(), talrevanServiceProvider.get());
  }

  public static ApplicationModule_ProvidesDownloadManagerFactory create(
          ApplicationModule module,
          Provider<Context> contextProvider,
          Provider<TalrevanService> talrevanServiceProvider) {
    return new ApplicationModule_ProvidesDownloadManagerFactory(module, contextProvider, talrevanServiceProvider);
  }

  public static DownloadManager providesDownloadManager(
          ApplicationModule instance,
          Context context,
          TalrevanService talrevanService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so a null never reaches the object that asked for a DownloadManager.
    return Preconditions.checkNotNull(instance.providesDownloadManager(context, talrevanService),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
