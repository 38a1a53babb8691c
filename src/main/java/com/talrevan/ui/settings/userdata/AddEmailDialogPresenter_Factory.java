/*
 * Builds AddEmailDialogPresenter objects for Dagger from a Context provider and a UserManager
 * provider. get resolves both, context first, and passes them to newInstance. newInstance calls
 * the package-private presenter constructor, so this factory has to stay in the presenter's
 * package.
 */
package com.talrevan.ui.settings.userdata;

import android.content.Context;

import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEmailDialogPresenter_Factory implements Factory<AddEmailDialogPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  public AddEmailDialogPresenter_Factory(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AddEmailDialogPresenter get() {
    return newInstance(contextProvider.get(), userManagerProvider.get());
  }

  public static AddEmailDialogPresenter_Factory create(Provider<Context> contextProvider, Provider<UserManager> userManagerProvider) {
    return new AddEmailDialogPresenter_Factory(contextProvider, userManagerProvider);
  }

  /**
   * Each call builds a new presenter from already resolved values.
   */
  public static AddEmailDialogPresenter newInstance(Context context, UserManager userManager) {
    return new AddEmailDialogPresenter(context, userManager);
  }
}
