/*
 * Populates a ContentDetailFragment's presenter, app and ContentSingleton fields from three
 * providers passed to the constructor. injectMembers draws one value from each provider and passes
 * it to a static setter that assigns the field directly, so the setters can also be called on
 * their own with values obtained elsewhere.
 */
package com.talrevan.ui.contentdetail;

import com.talrevan.TalrevanApp;
import com.talrevan.datamanagers.ContentSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailFragment_MembersInjector
    implements MembersInjector<ContentDetailFragment> {
  private final Provider<ContentDetailPresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  private final Provider<ContentSingleton> mContentSingletonProvider;

  public ContentDetailFragment_MembersInjector(
      Provider<ContentDetailPresenter> mPresenterProvider,
      Provider<TalrevanApp> mTalrevanAppProvider,
      Provider<ContentSingleton> mContentSingletonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
    this.mContentSingletonProvider = mContentSingletonProvider;
  }

  @Override
  public void injectMembers(ContentDetailFragment instance) {
    // Fields are set in the order presenter, app, singleton; if a provider throws, the fields
    // after it stay unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
    injectMContentSingleton(instance, mContentSingletonProvider.get());
  }

  public static void injectMPresenter(
      ContentDetailFragment instance, ContentDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(ContentDetailFragment instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }

  /**
   * Overwrites any earlier value, and a null argument is stored as is.
   */
  public static void injectMContentSingleton(
      ContentDetailFragment instance, ContentSingleton mContentSingleton) {
    instance.mContentSingleton = mContentSingleton;
  }
}
