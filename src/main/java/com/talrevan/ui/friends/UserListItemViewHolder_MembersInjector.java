/*
 * Gives a UserListItemViewHolder its user, analytics and cache manager fields, drawn from three
 * providers stored at construction. injectMembers calls get() on each provider once per call and
 * passes the results to static setters that assign the fields directly, in the order user,
 * analytics, cache.
 */
package com.talrevan.ui.friends;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.CacheManager;
import com.talrevan.datamanagers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListItemViewHolder_MembersInjector
    implements MembersInjector<UserListItemViewHolder> {
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  public UserListItemViewHolder_MembersInjector(
      Provider<UserManager> mUserManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<CacheManager> mCacheManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
  }

  @Override
  public void injectMembers(UserListItemViewHolder instance) {
    // Injecting many view holders queries every provider once per holder, so whether holders share
    // managers depends on how each provider is bound.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
  }

  public static void injectMUserManager(UserListItemViewHolder instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMAnalyticsManager(
      UserListItemViewHolder instance, AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * Like the other setters, it stores the argument without checks, null included.
   */
  public static void injectMCacheManager(
      UserListItemViewHolder instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }
}
