/*
 * Fills a ContentFragment's mTalrevanApp and mContentPresenter fields from two providers held
 * since construction. injectMembers fetches one value from each provider per call and hands it to
 * the matching static setter, which writes the field directly.
 */
package com.talrevan.ui.content;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentFragment_MembersInjector implements MembersInjector<ContentFragment> {
  private final Provider<TalrevanApp> mTalrevanAppProvider;

  private final Provider<ContentPresenter> mContentPresenterProvider;

  public ContentFragment_MembersInjector(
      Provider<TalrevanApp> mTalrevanAppProvider, Provider<ContentPresenter> mContentPresenterProvider) {
    this.mTalrevanAppProvider = mTalrevanAppProvider;
    this.mContentPresenterProvider = mContentPresenterProvider;
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    // Each call asks both providers again, so injecting twice fetches two values per field; the
    // app is assigned before the presenter.
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
    injectMContentPresenter(instance, mContentPresenterProvider.get());
  }

  public static void injectMTalrevanApp(ContentFragment instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }

  public static void injectMContentPresenter(
      ContentFragment instance, ContentPresenter mContentPresenter) {
    instance.mContentPresenter = mContentPresenter;
  }
}
