/*
 * Fills the mPresenter field of a NotificationsHomeFragment after the fragment object exists,
 * reading the value from a Dagger Provider that create captures.
 */
package com.talrevan.ui.notifications;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationsHomeFragment_MembersInjector implements MembersInjector<NotificationsHomeFragment> {
  private final Provider<NotificationsPresenter> mPresenterProvider;

  private NotificationsHomeFragment_MembersInjector(Provider<NotificationsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationsHomeFragment> create(
      Provider<NotificationsPresenter> mPresenterProvider) {
    return new NotificationsHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsHomeFragment instance) {
    // The fragment must be injected before it reads mPresenter; this is the only place in this
    // class that reads from the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NotificationsHomeFragment instance, NotificationsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
