/*
 * Sets a ContributorsFragment's presenter field from the single provider given at construction,
 * drawing one value per injectMembers call and assigning it through the static injectPresenter,
 * which can also be called directly.
 */
package com.talrevan.ui.contributors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContributorsFragment_MembersInjector
    implements MembersInjector<ContributorsFragment> {
  private final Provider<ContributorsPresenter> presenterProvider;

  public ContributorsFragment_MembersInjector(Provider<ContributorsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContributorsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ContributorsFragment instance, ContributorsPresenter presenter) {
    instance.presenter = presenter;
  }
}
