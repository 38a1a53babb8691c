/*
 * Dagger factory for TalrevanAccessTokenInterceptor that needs no dependencies: create always
 * returns the one shared factory, while get builds a new interceptor on every call.
 */
package com.talrevan.network.talrevan;

import dagger.internal.Factory;

public final class TalrevanAccessTokenInterceptor_Factory implements Factory<TalrevanAccessTokenInterceptor> {
  private static final TalrevanAccessTokenInterceptor_Factory INSTANCE = new TalrevanAccessTokenInterceptor_Factory();

  @Override
  public TalrevanAccessTokenInterceptor get() {
    return new TalrevanAccessTokenInterceptor();
  }

  public static TalrevanAccessTokenInterceptor_Factory create() {
    return INSTANCE;
  }
}
