/*
 * Injects the dashboard list fragment's presenter. injectMembers obtains a
 * PromotionContentListPresenter from the provider and delegates to injectPresenter, which assigns
 * it to the fragment's presenter field. Each call fetches again, so a repeated injection replaces
 * the field.
 */
package com.talrevan.ui.promote.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionContentListFragment_MembersInjector implements MembersInjector<PromotionContentListFragment> {
  private final Provider<PromotionContentListPresenter> presenterProvider;

  public PromotionContentListFragment_MembersInjector(Provider<PromotionContentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PromotionContentListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PromotionContentListFragment instance, PromotionContentListPresenter presenter) {
    instance.presenter = presenter;
  }
}
