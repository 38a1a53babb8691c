/*
 * Dagger factory for StudioRecordPresenter2. It takes a value from each of four providers on every
 * get call and passes them to the package-private constructor in the same order.
 */
package com.talrevan.ui.studio.record;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.ui.studio.StudioInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudioRecordPresenter2_Factory implements Factory<StudioRecordPresenter2> {
  private final Provider<Context> contextProvider;

  private final Provider<StudioInteractor> studioInteractorProvider;

  private final Provider<BeatsDataManager> beatsDataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public StudioRecordPresenter2_Factory(Provider<Context> contextProvider, Provider<StudioInteractor> studioInteractorProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.studioInteractorProvider = studioInteractorProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public StudioRecordPresenter2 get() {
    // Each call builds a new presenter, which runs the constructor's audio engine setup and folder
    // clearing again.
    return newInstance(contextProvider.get(), studioInteractorProvider.get(), beatsDataManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static StudioRecordPresenter2_Factory create(Provider<Context> contextProvider, Provider<StudioInteractor> studioInteractorProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new StudioRecordPresenter2_Factory(contextProvider, studioInteractorProvider, beatsDataManagerProvider, analyticsManagerProvider);
  }

  /**
   * Builds the presenter directly from explicit arguments, bypassing the providers.
   */
  public static StudioRecordPresenter2 newInstance(
      Context context,
      StudioInteractor studioInteractor,
      BeatsDataManager beatsDataManager,
      AnalyticsManager analyticsManager) {
    return new StudioRecordPresenter2(context, studioInteractor, beatsDataManager, analyticsManager);
  }
}
