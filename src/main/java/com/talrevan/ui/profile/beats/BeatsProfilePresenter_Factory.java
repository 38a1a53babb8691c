package com.talrevan.ui.profile.beats;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.internal.Factory;

public final class BeatsProfilePresenter_Factory implements Factory<BeatsProfilePresenter> {
  public static BeatsProfilePresenter newInstance(
      Context context, BeatsDataManager beatsDataManager, AnalyticsManager analyticsManager) {
    // Context comes first here, because the argument order follows BeatsProfilePresenter's
    // constructor.
    return new BeatsProfilePresenter(context, beatsDataManager, analyticsManager);
  }
}
