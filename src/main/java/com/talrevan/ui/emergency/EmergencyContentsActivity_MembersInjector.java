/*
 * Supplies an EmergencyContentsActivity with its presenter and app object, taking both from
 * providers stored at construction. injectMembers calls get() on each provider once and routes the
 * values through the two static setters, presenter first.
 */
package com.talrevan.ui.emergency;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter and talrevanApp by direct assignment, so neither field can be
 * private.
 */
public final class EmergencyContentsActivity_MembersInjector
    implements MembersInjector<EmergencyContentsActivity> {
  private final Provider<EmergencyContentsPresenter> presenterProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  /**
   * The providers are only stored here; none is queried until injectMembers runs.
   */
  public EmergencyContentsActivity_MembersInjector(
      Provider<EmergencyContentsPresenter> presenterProvider, Provider<TalrevanApp> talrevanAppProvider) {
    this.presenterProvider = presenterProvider;
    this.talrevanAppProvider = talrevanAppProvider;
  }

  @Override
  public void injectMembers(EmergencyContentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTalrevanApp(instance, talrevanAppProvider.get());
  }

  public static void injectPresenter(
      EmergencyContentsActivity instance, EmergencyContentsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A plain field write with no null check; calling it again replaces the earlier app reference.
   */
  public static void injectTalrevanApp(EmergencyContentsActivity instance, TalrevanApp talrevanApp) {
    instance.talrevanApp = talrevanApp;
  }
}
