/*
 * Injects TopTippersFragment's presenter. injectMembers pulls one TopTippersPresenter from the
 * held provider, and injectPresenter assigns it to the fragment's presenter field, overwriting
 * whatever was there.
 */
package com.talrevan.ui.profile.toptipper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopTippersFragment_MembersInjector implements MembersInjector<TopTippersFragment> {
  private final Provider<TopTippersPresenter> presenterProvider;

  public TopTippersFragment_MembersInjector(Provider<TopTippersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopTippersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TopTippersFragment instance, TopTippersPresenter presenter) {
    instance.presenter = presenter;
  }
}
