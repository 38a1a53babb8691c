/*
 * Dagger factory for ContentSingleton with no dependencies; create() always returns one shared
 * factory, yet each get() builds a new object.
 */
package com.talrevan.datamanagers;

import dagger.internal.Factory;

public final class ContentSingleton_Factory implements Factory<ContentSingleton> {
  private static final ContentSingleton_Factory INSTANCE = new ContentSingleton_Factory();

  @Override
  public ContentSingleton get() {
    return new ContentSingleton();
  }

  public static ContentSingleton_Factory create() {
    return INSTANCE;
  }
}
