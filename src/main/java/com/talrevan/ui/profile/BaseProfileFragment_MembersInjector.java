/*
 * Sets mContentSingleton on an existing BaseProfileFragment from a Dagger Provider stored by
 * create; this injector touches only that one field.
 */
package com.talrevan.ui.profile;

import com.talrevan.datamanagers.ContentSingleton;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseProfileFragment_MembersInjector implements MembersInjector<BaseProfileFragment> {
  private final Provider<ContentSingleton> mContentSingletonProvider;

  private BaseProfileFragment_MembersInjector(Provider<ContentSingleton> mContentSingletonProvider) {
    this.mContentSingletonProvider = mContentSingletonProvider;
  }

  public static MembersInjector<BaseProfileFragment> create(Provider<ContentSingleton> mContentSingletonProvider) {
    return new BaseProfileFragment_MembersInjector(mContentSingletonProvider);
  }

  @Override
  public void injectMembers(BaseProfileFragment instance) {
    // The provider is read on each call; whether the same ContentSingleton object comes back every
    // time depends on how its binding is scoped.
    injectMContentSingleton(instance, mContentSingletonProvider.get());
  }

  public static void injectMContentSingleton(BaseProfileFragment instance, ContentSingleton mContentSingleton) {
    instance.mContentSingleton = mContentSingleton;
  }
}
