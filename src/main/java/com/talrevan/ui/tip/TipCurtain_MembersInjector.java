/*
 * Dagger members injector for TipCurtain that sets its presenter and talrevanApp fields from two
 * providers. Each provider gets one get() per injectMembers call.
 */
package com.talrevan.ui.tip;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TipCurtain_MembersInjector implements MembersInjector<TipCurtain> {
  private final Provider<TipCurtainPresenter> presenterProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  /**
   * Both providers are only kept here and queried later in injectMembers, so building the injector
   * creates no presenter or app object.
   */
  public TipCurtain_MembersInjector(Provider<TipCurtainPresenter> presenterProvider,
      Provider<TalrevanApp> talrevanAppProvider) {
    this.presenterProvider = presenterProvider;
    this.talrevanAppProvider = talrevanAppProvider;
  }

  @Override
  public void injectMembers(TipCurtain instance) {
    // Presenter is fetched and assigned before talrevanApp; code in TipCurtain that reads either
    // field must run after injectMembers returns.
    injectPresenter(instance, presenterProvider.get());
    injectTalrevanApp(instance, talrevanAppProvider.get());
  }

  public static void injectPresenter(TipCurtain instance, TipCurtainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTalrevanApp(TipCurtain instance, TalrevanApp talrevanApp) {
    instance.talrevanApp = talrevanApp;
  }
}
