/*
 * Assigns an UploadManager and an AnalyticsManager to the matching fields of an existing
 * UploadJobService for Dagger. injectMembers takes a fresh value from each provider per call,
 * upload manager before analytics manager, and routes each through its static setter.
 */
package com.talrevan.network;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadJobService_MembersInjector implements MembersInjector<UploadJobService> {
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UploadJobService_MembersInjector(Provider<UploadManager> uploadManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(UploadJobService instance) {
    injectUploadManager(instance, uploadManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Static, so a caller already holding an UploadManager can set the field without going through a
   * provider.
   */
  public static void injectUploadManager(UploadJobService instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectAnalyticsManager(UploadJobService instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
