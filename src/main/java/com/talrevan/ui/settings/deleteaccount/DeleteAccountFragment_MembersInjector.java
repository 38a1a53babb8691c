/*
 * Gives a DeleteAccountFragment its presenter. The Provider passed to the constructor is asked for
 * one presenter on each injectMembers call, and the static injectDeleteAccountPresenter stores it
 * in the fragment's deleteAccountPresenter field; that static method can also be called directly.
 */
package com.talrevan.ui.settings.deleteaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<DeleteAccountPresenter> deleteAccountPresenterProvider;

  public DeleteAccountFragment_MembersInjector(Provider<DeleteAccountPresenter> deleteAccountPresenterProvider) {
    this.deleteAccountPresenterProvider = deleteAccountPresenterProvider;
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectDeleteAccountPresenter(instance, deleteAccountPresenterProvider.get());
  }

  public static void injectDeleteAccountPresenter(DeleteAccountFragment instance, DeleteAccountPresenter deleteAccountPresenter) {
    instance.deleteAccountPresenter = deleteAccountPresenter;
  }
}
