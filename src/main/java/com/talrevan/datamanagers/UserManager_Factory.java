/*
 * Dagger factory for UserManager that combines a service, an API helper, a Context and a
 * FinancialManager, each fetched from its provider whenever get() runs. Creating a UserManager
 * therefore also creates a FinancialManager whenever the wired-in provider builds one per call.
 */
package com.talrevan.datamanagers;

import android.content.Context;

import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<TalrevanService> mTalrevanServiceProvider;

  private final Provider<TalrevanApiHelper> mTalrevanApiHelperProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<FinancialManager> mFinancialManagerProvider;

  /**
   * Context is the third parameter here but the first in FinancialManager_Factory and
   * UploadManager_Factory. The provider types all differ, so a misordered call does not compile.
   */
  public UserManager_Factory(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider, Provider<Context> mContextProvider,
      Provider<FinancialManager> mFinancialManagerProvider) {
    this.mTalrevanServiceProvider = mTalrevanServiceProvider;
    this.mTalrevanApiHelperProvider = mTalrevanApiHelperProvider;
    this.mContextProvider = mContextProvider;
    this.mFinancialManagerProvider = mFinancialManagerProvider;
  }

  @Override
  public UserManager get() {
    // The order is service, helper, context, then financial manager, matching the constructor. An
    // exception raised while building the FinancialManager propagates out of this get().
    return new UserManager(mTalrevanServiceProvider.get(), mTalrevanApiHelperProvider.get(), mContextProvider.get(), mFinancialManagerProvider.get());
  }

  public static UserManager_Factory create(Provider<TalrevanService> mTalrevanServiceProvider,
      Provider<TalrevanApiHelper> mTalrevanApiHelperProvider, Provider<Context> mContextProvider,
      Provider<FinancialManager> mFinancialManagerProvider) {
    return new UserManager_Factory(mTalrevanServiceProvider, mTalrevanApiHelperProvider, mContextProvider, mFinancialManagerProvider);
  }
}
