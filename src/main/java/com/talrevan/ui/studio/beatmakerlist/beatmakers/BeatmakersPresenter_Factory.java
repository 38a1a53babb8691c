/*
 * Builds BeatmakersPresenter instances for dependency injection: get pulls a StudioInteractor,
 * AnalyticsManager and UserManager from its providers and passes them to the presenter's
 * constructor.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.ui.studio.StudioInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeatmakersPresenter_Factory implements Factory<BeatmakersPresenter> {
  /**
   * Providers are held rather than instances, so dependencies are resolved on each get call.
   */
  private final Provider<StudioInteractor> studioInteractorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public BeatmakersPresenter_Factory(Provider<StudioInteractor> studioInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<UserManager> userManagerProvider) {
    this.studioInteractorProvider = studioInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call asks all three providers and constructs a new presenter.
   */
  @Override
  public BeatmakersPresenter get() {
    return newInstance(studioInteractorProvider.get(), analyticsManagerProvider.get(), userManagerProvider.get());
  }

  /**
   * Only wraps the three providers; no provider is called until get runs.
   */
  public static BeatmakersPresenter_Factory create(Provider<StudioInteractor> studioInteractorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<UserManager> userManagerProvider) {
    return new BeatmakersPresenter_Factory(studioInteractorProvider, analyticsManagerProvider, userManagerProvider);
  }

  /**
   * Builds one presenter directly from ready instances, in the constructor's argument order.
   */
  public static BeatmakersPresenter newInstance(StudioInteractor studioInteractor,
      AnalyticsManager analyticsManager, UserManager userManager) {
    return new BeatmakersPresenter(studioInteractor, analyticsManager, userManager);
  }
}
