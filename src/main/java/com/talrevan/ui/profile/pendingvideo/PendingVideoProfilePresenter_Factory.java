/*
 * Supplies PendingVideoProfilePresenter objects for Dagger without any dependencies; get and
 * newInstance both return a new presenter on each call.
 */
package com.talrevan.ui.profile.pendingvideo;

import dagger.internal.Factory;

public final class PendingVideoProfilePresenter_Factory implements Factory<PendingVideoProfilePresenter> {
  static {
    new PendingVideoProfilePresenter_Factory();
  }

  @Override
  public PendingVideoProfilePresenter get() {
    return newInstance();
  }

  public static PendingVideoProfilePresenter newInstance() {
    return new PendingVideoProfilePresenter();
  }
}
