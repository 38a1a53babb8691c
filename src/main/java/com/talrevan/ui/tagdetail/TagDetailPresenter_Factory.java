/*
 * Supplies TagDetailPresenter instances to Dagger by taking an AnalyticsManager from its provider
 * and passing it to the presenter's constructor through newInstance.
 */
package com.talrevan.ui.tagdetail;

import com.talrevan.datamanagers.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagDetailPresenter_Factory implements Factory<TagDetailPresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TagDetailPresenter_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TagDetailPresenter get() {
    // Every call constructs a new presenter, whatever the provider returns.
    return newInstance(analyticsManagerProvider.get());
  }

  public static TagDetailPresenter newInstance(AnalyticsManager analyticsManager) {
    return new TagDetailPresenter(analyticsManager);
  }
}
