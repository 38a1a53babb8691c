/*
 * Supplies a Retrofit to Dagger by resolving an OkHttpClient.Builder and a Gson and passing both
 * to RetrofitModule.providesRetrofit. The builder type matches what
 * RetrofitModule_GetHttpClientBuilderFactory produces. The Retrofit type is the input of both
 * RetrofitModule_ProvidesTalrevanServiceFactory and
 * ApplicationModule_ProvidesTalrevanApiErrorBusFactory. The get method delegates to the static
 * providesRetrofit, which can also be called with ready arguments.
 */
package com.talrevan.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generating Retrofit.
 */
public final class RetrofitModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_ProvidesRetrofitFactory(
          RetrofitModule module,
          Provider<OkHttpClient.Builder> httpClientBuilderProvider,
          Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is resolved before Gson, and both are fetched again on every call, since this
    // class stores no Retrofit.
    return providesRetrofit(module, httpClientBuilderProvider.get(), gsonProvider.get());
  }

  public static RetrofitModule_ProvidesRetrofitFactory create(
          RetrofitModule module,
          Provider<OkHttpClient.Builder> httpClientBuilderProvider,
          Provider<Gson> gsonProvider) {
    return new RetrofitModule_ProvidesRetrofitFactory(module, httpClientBuilderProvider, gsonProvider);
  }

  public static Retrofit providesRetrofit(
          RetrofitModule instance,
          OkHttpClient.Builder httpClientBuilder,
          Gson gson) {
    return Preconditions.checkNotNull(instance.providesRetrofit(httpClientBuilder, gson),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
