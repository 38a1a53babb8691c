/*
 * Dagger factory for CacheManager, which has no dependencies, so create() always hands back one
 * shared factory.
 */
package com.talrevan.datamanagers;

import dagger.internal.Factory;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private static final CacheManager_Factory INSTANCE = new CacheManager_Factory();

  @Override
  public CacheManager get() {
    return new CacheManager();
  }

  public static CacheManager_Factory create() {
    return INSTANCE;
  }
}
