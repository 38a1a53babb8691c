/*
 * Builds BeatsProfilePresenter objects for Dagger from providers of Context, BeatsDataManager and
 * AnalyticsManager. The providers stay unresolved until get, which asks each once, in that order,
 * and hands the results to newInstance. newInstance always calls new, so no two calls share a
 * presenter.
 */
package com.talrevan.ui.profile.beats;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeatsProfilePresenter_Factory implements Factory<BeatsProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BeatsDataManager> beatsDataManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BeatsProfilePresenter_Factory(Provider<Context> contextProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.beatsDataManagerProvider = beatsDataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BeatsProfilePresenter get() {
    // Left-to-right evaluation asks the context provider first and the analytics provider last.
    return newInstance(contextProvider.get(), beatsDataManagerProvider.get(), analyticsManagerProvider.get());
  }

  public static BeatsProfilePresenter_Factory create(Provider<Context> contextProvider, Provider<BeatsDataManager> beatsDataManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BeatsProfilePresenter_Factory(contextProvider, beatsDataManagerProvider, analyticsManagerProvider);
  }

  /**
   * Usable without providers when all three values are already resolved.
   */
  public static BeatsProfilePresenter newInstance(
      Context context, BeatsDataManager beatsDataManager, AnalyticsManager analyticsManager) {
    return new BeatsProfilePresenter(context, beatsDataManager, analyticsManager);
  }
}
