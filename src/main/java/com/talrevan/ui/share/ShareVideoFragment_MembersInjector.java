/*
 * Gives a ShareVideoFragment its presenter. injectMembers takes one presenter from the Provider
 * held since construction on each call, and the static injectShareVideoPresenter writes it into
 * the fragment's shareVideoPresenter field.
 */
package com.talrevan.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareVideoFragment_MembersInjector implements MembersInjector<ShareVideoFragment> {
  private final Provider<ShareVideoPresenter> shareVideoPresenterProvider;

  public ShareVideoFragment_MembersInjector(Provider<ShareVideoPresenter> shareVideoPresenterProvider) {
    this.shareVideoPresenterProvider = shareVideoPresenterProvider;
  }

  @Override
  public void injectMembers(ShareVideoFragment instance) {
    injectShareVideoPresenter(instance, shareVideoPresenterProvider.get());
  }

  public static void injectShareVideoPresenter(ShareVideoFragment instance, ShareVideoPresenter shareVideoPresenter) {
    instance.shareVideoPresenter = shareVideoPresenter;
  }
}
