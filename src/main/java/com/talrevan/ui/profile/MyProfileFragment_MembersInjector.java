/*
 * Fills presenter on an existing MyProfileFragment with a value from the Dagger Provider that
 * create stores.
 */
package com.talrevan.ui.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyProfileFragment_MembersInjector implements MembersInjector<MyProfileFragment> {
  private final Provider<MyProfilePresenter> presenterProvider;

  private MyProfileFragment_MembersInjector(Provider<MyProfilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyProfileFragment> create(Provider<MyProfilePresenter> presenterProvider) {
    return new MyProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyProfileFragment instance) {
    // The provider is asked once per call; a failing get leaves the field untouched, and the
    // exception reaches the caller.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyProfileFragment instance, MyProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
