package com.talrevan.ui.studio.record;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.ui.studio.StudioInteractor;

import dagger.internal.Factory;

/**
 * Dagger factory for the presenter; newInstance calls the package-private injected constructor, so
 * it must stay in this package.
 */
public final class StudioRecordPresenter2_Factory implements Factory<StudioRecordPresenter2> {
  public static StudioRecordPresenter2 newInstance(
      Context context,
      StudioInteractor studioInteractor,
      BeatsDataManager beatsDataManager,
      AnalyticsManager analyticsManager) {
    return new StudioRecordPresenter2(context, studioInteractor, beatsDataManager, analyticsManager);
  }
}
