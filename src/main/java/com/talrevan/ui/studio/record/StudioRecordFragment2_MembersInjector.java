/*
 * Fills the record fragment's presenter field for Dagger: injectMembers asks the provider for a
 * value and passes it to the static setter, which casts it and assigns it.
 */
package com.talrevan.ui.studio.record;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioRecordFragment2_MembersInjector implements MembersInjector<StudioRecordFragment2> {
  private final Provider<Object> recordPresenterProvider;

  public StudioRecordFragment2_MembersInjector(Provider<Object> recordPresenterProvider) {
    this.recordPresenterProvider = recordPresenterProvider;
  }

  @Override
  public void injectMembers(StudioRecordFragment2 instance) {
    injectRecordPresenter(instance, recordPresenterProvider.get());
  }

  public static void injectRecordPresenter(StudioRecordFragment2 instance, Object recordPresenter) {
    // The provider is typed as Object, so the cast happens here; a value that is not a
    // StudioRecordPresenter2 throws ClassCastException at injection.
    instance.recordPresenter = (com.talrevan.ui.studio.record.StudioRecordPresenter2) recordPresenter;
  }
}
