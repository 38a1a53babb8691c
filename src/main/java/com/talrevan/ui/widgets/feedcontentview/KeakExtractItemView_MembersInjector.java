/*
 * Dagger members injector for KeakExtractItemView. It sets mPresenter and mTalrevanApp, in that
 * order, from two providers, querying each once per injectMembers call.
 */
package com.talrevan.ui.widgets.feedcontentview;

import com.talrevan.TalrevanApp;
import com.talrevan.ui.keakextract.KeakExtractPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The presenter type lives in com.talrevan.ui.keakextract, but the fields are on the view in this
 * package, so package access suffices.
 */
public final class KeakExtractItemView_MembersInjector implements MembersInjector<KeakExtractItemView> {
  private final Provider<KeakExtractPresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  public KeakExtractItemView_MembersInjector(Provider<KeakExtractPresenter> mPresenterProvider,
      Provider<TalrevanApp> mTalrevanAppProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
  }

  @Override
  public void injectMembers(KeakExtractItemView instance) {
    // If mPresenterProvider.get() throws, the app provider is never called and mTalrevanApp keeps
    // whatever value it had.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
  }

  public static void injectMPresenter(KeakExtractItemView instance,
      KeakExtractPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(KeakExtractItemView instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }
}
