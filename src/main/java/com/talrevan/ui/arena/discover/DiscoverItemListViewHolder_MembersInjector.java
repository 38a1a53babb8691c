/*
 * Sets a DiscoverItemListViewHolder's mUserManager and mCacheManager fields from two Providers.
 * Each injectMembers call asks both providers for an instance, the user manager first, and assigns
 * them through the static inject methods, which can also set either field on its own.
 */
package com.talrevan.ui.arena.discover;

import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverItemListViewHolder_MembersInjector implements MembersInjector<DiscoverItemListViewHolder> {
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  public DiscoverItemListViewHolder_MembersInjector(Provider<UserManager> mUserManagerProvider, Provider<CacheManager> mCacheManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
  }

  @Override
  public void injectMembers(DiscoverItemListViewHolder instance) {
    // Whether get() returns a fresh or a shared instance depends on the scope bound to each
    // provider.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
  }

  public static void injectMUserManager(DiscoverItemListViewHolder instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMCacheManager(DiscoverItemListViewHolder instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }
}
