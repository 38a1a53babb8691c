/*
 * Fills a DiscoverFragment's discoverPresenter field from a Provider: each injectMembers call
 * takes one instance with get() and assigns it through the static injectDiscoverPresenter, which
 * can also set the field directly from a given presenter.
 */
package com.talrevan.ui.arena.discover;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverPresenter> discoverPresenterProvider;

  public DiscoverFragment_MembersInjector(Provider<DiscoverPresenter> discoverPresenterProvider) {
    this.discoverPresenterProvider = discoverPresenterProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectDiscoverPresenter(instance, discoverPresenterProvider.get());
  }

  public static void injectDiscoverPresenter(DiscoverFragment instance, DiscoverPresenter discoverPresenter) {
    instance.discoverPresenter = discoverPresenter;
  }
}
