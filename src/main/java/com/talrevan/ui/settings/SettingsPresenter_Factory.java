/*
 * Supplies SettingsPresenter objects for Dagger from six providers: user, analytics,
 * authentication, financial, context and platform. The constructor and create only store them. get
 * resolves each once per call, in that order, and passes the results to newInstance, which always
 * constructs a new presenter.
 */
package com.talrevan.ui.settings;

import com.talrevan.datamanagers.PlatformManager;
import android.content.Context;
import com.talrevan.datamanagers.FinancialManager;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.datamanagers.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FinancialManager> financialManagerProvider;

  /**
   * Context is fifth in every parameter list here, matching the SettingsPresenter constructor
   * rather than the import order at the top.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  public SettingsPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FinancialManager> financialManagerProvider, Provider<Context> contextProvider, Provider<PlatformManager> platformManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.financialManagerProvider = financialManagerProvider;
    this.contextProvider = contextProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Left-to-right evaluation asks the user manager provider first and the platform provider
    // last. If one throws, the ones after it are not asked and no presenter is returned.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), authenticationManagerProvider.get(), financialManagerProvider.get(), contextProvider.get(), platformManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order and returning a
   * new factory on each call.
   */
  public static SettingsPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<FinancialManager> financialManagerProvider, Provider<Context> contextProvider, Provider<PlatformManager> platformManagerProvider) {
    return new SettingsPresenter_Factory(userManagerProvider, analyticsManagerProvider, authenticationManagerProvider, financialManagerProvider, contextProvider, platformManagerProvider);
  }

  /**
   * Builds directly from resolved values; get relies on this for the actual construction.
   */
  public static SettingsPresenter newInstance(
      UserManager userManager,
      AnalyticsManager analyticsManager,
      AuthenticationManager authenticationManager,
      FinancialManager financialManager,
      Context context,
      PlatformManager platformManager) {
    return new SettingsPresenter(userManager, analyticsManager, authenticationManager, financialManager, context, platformManager);
  }
}
