/*
 * Injects an ArenaFragment with an ArenaPresenter and a ContentSingleton for Dagger. injectMembers
 * reads the presenter provider first, then the content-singleton provider, and each static setter
 * writes one field of the fragment.
 */
package com.talrevan.ui.arena;

import com.talrevan.datamanagers.ContentSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaFragment_MembersInjector implements MembersInjector<ArenaFragment> {
  private final Provider<ArenaPresenter> mPresenterProvider;
  private final Provider<ContentSingleton> mContentSingletonProvider;

  public ArenaFragment_MembersInjector(Provider<ArenaPresenter> mPresenterProvider,
      Provider<ContentSingleton> mContentSingletonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContentSingletonProvider = mContentSingletonProvider;
  }

  @Override
  public void injectMembers(ArenaFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    // The provider is read anew per injection, so whether fragments share one ContentSingleton
    // rests on the provider's scoping, not on this class.
    injectMContentSingleton(instance, mContentSingletonProvider.get());
  }

  public static void injectMPresenter(ArenaFragment instance, ArenaPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMContentSingleton(ArenaFragment instance,
      ContentSingleton mContentSingleton) {
    instance.mContentSingleton = mContentSingleton;
  }
}
