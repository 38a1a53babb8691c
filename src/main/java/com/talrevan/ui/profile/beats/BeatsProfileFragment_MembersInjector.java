/*
 * Fills a BeatsProfileFragment's presenter field for Dagger. The constructor keeps the provider,
 * and each injectMembers call takes one presenter from it and passes it to the static setter. That
 * setter writes the field directly, so the field cannot be private.
 */
package com.talrevan.ui.profile.beats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatsProfileFragment_MembersInjector implements MembersInjector<BeatsProfileFragment> {
  private final Provider<BeatsProfilePresenter> mBeatsProfilePresenterProvider;

  public BeatsProfileFragment_MembersInjector(Provider<BeatsProfilePresenter> mBeatsProfilePresenterProvider) {
    this.mBeatsProfilePresenterProvider = mBeatsProfilePresenterProvider;
  }

  @Override
  public void injectMembers(BeatsProfileFragment instance) {
    injectMBeatsProfilePresenter(instance, mBeatsProfilePresenterProvider.get());
  }

  public static void injectMBeatsProfilePresenter(BeatsProfileFragment instance, BeatsProfilePresenter mBeatsProfilePresenter) {
    instance.mBeatsProfilePresenter = mBeatsProfilePresenter;
  }
}
