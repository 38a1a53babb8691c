/*
 * Fills two fields of a SettingsFragment, its presenter and its FinancialManager, each from its
 * own Provider. injectMembers asks each provider once per call and passes the results to the
 * static setters, which can also be called one at a time.
 */
package com.talrevan.ui.settings;

import com.talrevan.datamanagers.FinancialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> mPresenterProvider;

  private final Provider<FinancialManager> financialManagerProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> mPresenterProvider, Provider<FinancialManager> financialManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.financialManagerProvider = financialManagerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The presenter is assigned before the FinancialManager; both are set by the time
    // injectMembers returns.
    injectMPresenter(instance, mPresenterProvider.get());
    injectFinancialManager(instance, financialManagerProvider.get());
  }

  public static void injectMPresenter(SettingsFragment instance, SettingsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectFinancialManager(SettingsFragment instance, FinancialManager financialManager) {
    instance.financialManager = financialManager;
  }
}
