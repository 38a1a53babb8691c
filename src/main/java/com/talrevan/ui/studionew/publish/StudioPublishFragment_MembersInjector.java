/*
 * Dagger member injector that fills the fragment's package-private mPresenter field; each
 * injectMembers call takes one presenter from the provider and assigns it through
 * injectMPresenter.
 */
package com.talrevan.ui.studionew.publish;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioPublishFragment_MembersInjector implements MembersInjector<StudioPublishFragment> {
  private final Provider<StudioPublishPresenter> mPresenterProvider;

  public StudioPublishFragment_MembersInjector(Provider<StudioPublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(StudioPublishFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StudioPublishFragment instance,
      StudioPublishPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
