/*
 * Supplies a TalrevanService to Dagger by resolving a Retrofit and passing it to
 * RetrofitModule.providesTalrevanService. TalrevanService is the type that the ApplicationModule
 * factories for SessionManager and DownloadManager take as a dependency.
 */
package com.talrevan.injection.modules;

import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generating TalrevanService.
 */
public final class RetrofitModule_ProvidesTalrevanServiceFactory implements Factory<TalrevanService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesTalrevanServiceFactory(
          RetrofitModule module,
          Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TalrevanService get() {
    // Resolves Retrofit on every call and asks the module anew, so any reuse of one service
    // instance depends on the module or the Retrofit provider.
    return providesTalrevanService(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesTalrevanServiceFactory create(
          RetrofitModule module,
          Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesTalrevanServiceFactory(module, retrofitProvider);
  }

  public static TalrevanService providesTalrevanService(
          RetrofitModule instance,
          Retrofit retrofit) {
    // A null service from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTalrevanService(retrofit),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
