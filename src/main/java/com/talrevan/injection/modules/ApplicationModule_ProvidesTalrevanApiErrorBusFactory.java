/*
 * Supplies a TalrevanApiErrorBus to Dagger by resolving a Retrofit and a Context and passing them
 * to ApplicationModule.providesTalrevanApiErrorBus. The static create builds the factory for the
 * graph. The get method delegates to the static providesTalrevanApiErrorBus, which checks the
 * module's result for null.
 */
package com.talrevan.injection.modules;

import android.content.Context;

import com.talrevan.network.talrevan.TalrevanApiErrorBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generating TalrevanApiErrorBus.
 */
public final class ApplicationModule_ProvidesTalrevanApiErrorBusFactory implements Factory<TalrevanApiErrorBus> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesTalrevanApiErrorBusFactory(
          ApplicationModule module,
          Provider<Retrofit> retrofitProvider,
          Provider<Context> contextProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TalrevanApiErrorBus get() {
    // Each call resolves Retrofit first, then Context, by Java's left-to-right argument order, and
    // invokes the module again, since this class caches no result.
    return providesTalrevanApiErrorBus(module, retrofitProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesTalrevanApiErrorBusFactory create(
          ApplicationModule module,
          Provider<Retrofit> retrofitProvider,
          Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesTalrevanApiErrorBusFactory(module, retrofitProvider, contextProvider);
  }

  public static TalrevanApiErrorBus providesTalrevanApiErrorBus(
          ApplicationModule instance,
          Retrofit retrofit,
          Context context) {
    // A null from the module raises a NullPointerException with this message rather than being
    // handed to the caller.
    return Preconditions.checkNotNull(instance.providesTalrevanApiErrorBus(retrofit, context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
