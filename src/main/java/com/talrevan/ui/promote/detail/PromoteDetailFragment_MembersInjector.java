/*
 * Gives PromoteDetailFragment the presenter that its onViewCreated attaches right after injection.
 * injectMembers draws one from the provider, and injectPresenter writes it into the fragment's
 * @JvmField presenter.
 */
package com.talrevan.ui.promote.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoteDetailFragment_MembersInjector implements MembersInjector<PromoteDetailFragment> {
  private final Provider<PromoteDetailPresenter> presenterProvider;

  public PromoteDetailFragment_MembersInjector(Provider<PromoteDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromoteDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromoteDetailFragment instance, PromoteDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
