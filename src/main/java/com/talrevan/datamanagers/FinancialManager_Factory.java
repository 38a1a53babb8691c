/*
 * Supplies FinancialManager instances to the injection graph. Dependencies are pulled from the
 * three stored providers only when get() runs, in the order context, helper, service.
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FinancialManager from Context, TalrevanApiHelper and TalrevanService. UserManager_Factory
 * depends on it through a provider.
 */
public final class FinancialManager_Factory implements Factory<FinancialManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TalrevanApiHelper> talrevanApiHelperProvider;

  private final Provider<TalrevanService> talrevanServiceProvider;

  public FinancialManager_Factory(Provider<Context> contextProvider,
      Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider) {
    this.contextProvider = contextProvider;
    this.talrevanApiHelperProvider = talrevanApiHelperProvider;
    this.talrevanServiceProvider = talrevanServiceProvider;
  }

  @Override
  public FinancialManager get() {
    // A new FinancialManager is built on every call. When this factory is the FinancialManager
    // provider handed to UserManager_Factory, each UserManager therefore receives its own
    // FinancialManager.
    return new FinancialManager(contextProvider.get(), talrevanApiHelperProvider.get(), talrevanServiceProvider.get());
  }

  /**
   * The argument order must match the constructor: context first, then helper, then service.
   */
  public static FinancialManager_Factory create(Provider<Context> contextProvider,
      Provider<TalrevanApiHelper> talrevanApiHelperProvider,
      Provider<TalrevanService> talrevanServiceProvider) {
    return new FinancialManager_Factory(contextProvider, talrevanApiHelperProvider, talrevanServiceProvider);
  }
}
