/*
 * Supplies an OkHttpClient.Builder to Dagger by passing a TalrevanAccessTokenInterceptor and an
 * HttpLoggingInterceptor, each taken from its provider, to RetrofitModule.getHttpClientBuilder.
 * Its product type matches the Provider<OkHttpClient.Builder> that
 * RetrofitModule_ProvidesRetrofitFactory takes, which gives the interceptors a path into Retrofit.
 * Nothing is cached, so each get runs the module method again and returns whatever builder it
 * makes.
 */
package com.talrevan.injection.modules;

import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} generating OkHttpClient.Builder.
 */
public final class RetrofitModule_GetHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final RetrofitModule module;

  /**
   * Supplies the first module argument; get resolves it before the logging interceptor.
   */
  private final Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider;

  /**
   * Can be satisfied by RetrofitModule_ProvideLoggingInterceptorFactory, which produces the same
   * HttpLoggingInterceptor type.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public RetrofitModule_GetHttpClientBuilderFactory(
          RetrofitModule module,
          Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider,
          Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.talrevanAccessTokenInterceptorProvider = talrevanAccessTokenInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return getHttpClientBuilder(module, talrevanAccessTokenInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static RetrofitModule_GetHttpClientBuilderFactory create(
          RetrofitModule module,
          Provider<TalrevanAccessTokenInterceptor> talrevanAccessTokenInterceptorProvider,
          Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new RetrofitModule_GetHttpClientBuilderFactory(module, talrevanAccessTokenInterceptorProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient.Builder getHttpClientBuilder(
          RetrofitModule instance,
          TalrevanAccessTokenInterceptor talrevanAccessTokenInterceptor,
          HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null builder from the module throws a NullPointerException here with this message, before
    // any Retrofit setup can use it.
    return Preconditions.checkNotNull(instance.getHttpClientBuilder(talrevanAccessTokenInterceptor, httpLoggingInterceptor),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
