/*
 * Dagger factory for TimeSpentHelper with no inputs: create hands out one shared factory, and get
 * constructs a fresh helper each time.
 */
package com.talrevan.toolbox;

import dagger.internal.Factory;

public final class TimeSpentHelper_Factory implements Factory<TimeSpentHelper> {
  private static final TimeSpentHelper_Factory INSTANCE = new TimeSpentHelper_Factory();

  @Override
  public TimeSpentHelper get() {
    return new TimeSpentHelper();
  }

  public static TimeSpentHelper_Factory create() {
    return INSTANCE;
  }
}
