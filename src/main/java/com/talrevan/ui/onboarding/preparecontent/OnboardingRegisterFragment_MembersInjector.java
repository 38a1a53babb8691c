/*
 * Gives an existing OnboardingRegisterFragment its mPresenter: create holds a Dagger Provider, and
 * injectMembers passes one value from it to injectMPresenter.
 */
package com.talrevan.ui.onboarding.preparecontent;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingRegisterFragment_MembersInjector
    implements MembersInjector<OnboardingRegisterFragment> {
  /**
   * Never reassigned after construction, so the injector is fixed to one provider for its whole
   * life.
   */
  private final Provider<OnboardingRegisterPresenter> mPresenterProvider;

  private OnboardingRegisterFragment_MembersInjector(Provider<OnboardingRegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OnboardingRegisterFragment> create(
      Provider<OnboardingRegisterPresenter> mPresenterProvider) {
    return new OnboardingRegisterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OnboardingRegisterFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A repeated call replaces the previous presenter; no check is made on the new one.
   */
  public static void injectMPresenter(OnboardingRegisterFragment instance, OnboardingRegisterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
