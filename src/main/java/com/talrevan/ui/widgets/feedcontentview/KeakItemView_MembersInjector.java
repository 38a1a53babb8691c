package com.talrevan.ui.widgets.feedcontentview;

import com.talrevan.TalrevanApp;
import com.talrevan.ui.keak.KeakPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Presenter comes from com.talrevan.ui.keak; fields are written directly, so the view must keep them
 * non-private.
 */
public final class KeakItemView_MembersInjector implements MembersInjector<KeakItemView> {
  private final Provider<KeakPresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  public KeakItemView_MembersInjector(Provider<KeakPresenter> mPresenterProvider,
      Provider<TalrevanApp> mTalrevanAppProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
  }

  @Override
  public void injectMembers(KeakItemView instance) {
    // If mPresenterProvider.get() throws, mTalrevanApp stays unset because the app provider is called
    // after it.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
  }

  public static void injectMPresenter(KeakItemView instance, KeakPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(KeakItemView instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }
}
