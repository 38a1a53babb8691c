/*
 * Fills the presenter field of a MyBoughtBeatsFragment. injectMembers asks the provider for a
 * MyBoughtBeatsPresenter on every call and passes it to injectPresenter.
 */
package com.talrevan.ui.mypurchase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBoughtBeatsFragment_MembersInjector implements MembersInjector<MyBoughtBeatsFragment> {
  private final Provider<MyBoughtBeatsPresenter> presenterProvider;

  public MyBoughtBeatsFragment_MembersInjector(Provider<MyBoughtBeatsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyBoughtBeatsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Only assigns the field, so a presenter already at hand can be set directly.
   */
  public static void injectPresenter(MyBoughtBeatsFragment instance, MyBoughtBeatsPresenter presenter) {
    instance.presenter = presenter;
  }
}
