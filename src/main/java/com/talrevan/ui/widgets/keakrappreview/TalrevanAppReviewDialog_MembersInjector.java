/*
 * Dagger members injector for TalrevanAppReviewDialog. It sets mAnalyticsManager, then presenter,
 * from two providers on each injectMembers call.
 */
package com.talrevan.ui.widgets.keakrappreview;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TalrevanAppReviewDialog_MembersInjector implements MembersInjector<TalrevanAppReviewDialog> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<TalrevanAppReviewPresenter> presenterProvider;

  public TalrevanAppReviewDialog_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<TalrevanAppReviewPresenter> presenterProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TalrevanAppReviewDialog instance) {
    // Analytics manager comes first. If presenterProvider.get() throws, mAnalyticsManager is
    // already assigned and presenter is not.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMAnalyticsManager(TalrevanAppReviewDialog instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectPresenter(TalrevanAppReviewDialog instance,
      TalrevanAppReviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
