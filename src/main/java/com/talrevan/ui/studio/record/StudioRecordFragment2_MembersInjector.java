package com.talrevan.ui.studio.record;

import dagger.MembersInjector;

public final class StudioRecordFragment2_MembersInjector implements MembersInjector<StudioRecordFragment2> {
  /**
   * The argument is typed Object and cast. Anything other than StudioRecordPresenter2 throws
   * ClassCastException.
   */
  public static void injectRecordPresenter(StudioRecordFragment2 instance, Object recordPresenter) {
    instance.recordPresenter = (com.talrevan.ui.studio.record.StudioRecordPresenter2) recordPresenter;
  }
}
