/*
 * Supplies an HttpLoggingInterceptor to Dagger by calling
 * RetrofitModule.provideLoggingInterceptor. That method takes no dependencies, so the factory
 * holds only the module. Its type matches the logging-interceptor provider that
 * RetrofitModule_GetHttpClientBuilderFactory takes.
 */
package com.talrevan.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} generating HttpLoggingInterceptor.
 */
public final class RetrofitModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideLoggingInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static RetrofitModule_ProvideLoggingInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(RetrofitModule instance) {
    // A null interceptor from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
