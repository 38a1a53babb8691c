/*
 * Builds StudioCatalogPresenter for the Dagger graph through the dagger.internal Factory
 * interface. create stores one Provider per constructor argument. Each get call then pulls a fresh
 * value from every provider and passes them to newInstance in constructor order.
 */
package com.talrevan.ui.studionew.catalog;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.ui.studionew.StudioInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudioCatalogPresenter_Factory
    implements Factory<StudioCatalogPresenter> {
  /**
   * Nothing is cached here, so each get call returns a new presenter unless the providers or the
   * caller keep one.
   */
  @Override
  public StudioCatalogPresenter get() {
    return newInstance(
        beatsDataManagerProvider.get(),
        studioInteractorProvider.get(),
        analyticsManagerProvider.get(),
        contextProvider.get());
  }

  public static StudioCatalogPresenter_Factory create(
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<StudioInteractor> studioInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    return new StudioCatalogPresenter_Factory(
        beatsDataManagerProvider, studioInteractorProvider, analyticsManagerProvider, contextProvider);
  }

  /**
   * Calls the package-level constructor directly, for callers that already hold the four
   * dependencies.
   */
  public static StudioCatalogPresenter newInstance(
      BeatsDataManager beatsDataManager,
      StudioInteractor studioInteractor,
      AnalyticsManager analyticsManager,
      Context context) {
    return new StudioCatalogPresenter(
        beatsDataManager, studioInteractor, analyticsManager, context);
  }

  private final Provider<BeatsDataManager> beatsDataManagerProvider;

  private final Provider<StudioInteractor> studioInteractorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances are made only through create.
   */
  private StudioCatalogPresenter_Factory(
      Provider<BeatsDataManager> beatsDataManagerProvider,
      Provider<StudioInteractor> studioInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Context> contextProvider) {
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.studioInteractorProvider = studioInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }
}
