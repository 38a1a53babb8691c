/*
 * Dagger members injector for LiveItemView. It sets presenter, then talrevanApp, from two
 * providers each time injectMembers is called.
 */
package com.talrevan.ui.widgets.feedcontentview;

import com.talrevan.TalrevanApp;
import com.talrevan.ui.livestream.LiveItemPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LiveItemView_MembersInjector implements MembersInjector<LiveItemView> {
  private final Provider<LiveItemPresenter> presenterProvider;

  private final Provider<TalrevanApp> talrevanAppProvider;

  public LiveItemView_MembersInjector(Provider<LiveItemPresenter> presenterProvider,
      Provider<TalrevanApp> talrevanAppProvider) {
    this.presenterProvider = presenterProvider;
    this.talrevanAppProvider = talrevanAppProvider;
  }

  @Override
  public void injectMembers(LiveItemView instance) {
    // Presenter first: if presenterProvider.get() throws, talrevanApp is left untouched. Code in
    // the view that reads either field must wait until injection returns.
    injectPresenter(instance, presenterProvider.get());
    injectTalrevanApp(instance, talrevanAppProvider.get());
  }

  public static void injectPresenter(LiveItemView instance, LiveItemPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTalrevanApp(LiveItemView instance, TalrevanApp talrevanApp) {
    instance.talrevanApp = talrevanApp;
  }
}
