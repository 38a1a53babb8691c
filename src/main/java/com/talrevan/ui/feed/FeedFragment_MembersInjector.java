/*
 * Wires a FeedFragment's presenter and app fields from two providers kept since construction;
 * injectMembers fetches one value from each and assigns presenter then app through the static
 * setters, which other code can also call with its own values.
 */
package com.talrevan.ui.feed;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns FeedFragment's mPresenter and mTalrevanApp directly, so neither may be private.
 */
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedPresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  public FeedFragment_MembersInjector(
      Provider<FeedPresenter> mPresenterProvider, Provider<TalrevanApp> mTalrevanAppProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // If mPresenterProvider.get() throws, injection stops before mTalrevanApp is touched.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
  }

  public static void injectMPresenter(FeedFragment instance, FeedPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(FeedFragment instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }
}
