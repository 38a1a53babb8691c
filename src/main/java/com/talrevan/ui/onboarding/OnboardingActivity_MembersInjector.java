/*
 * Assigns the OnboardingActivity's mPresenter from a Dagger Provider; create only stores the
 * provider, and the value is requested when injectMembers runs on an activity already built
 * elsewhere.
 */
package com.talrevan.ui.onboarding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<OnboardingActivityPresenter> mPresenterProvider;

  private OnboardingActivity_MembersInjector(Provider<OnboardingActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<OnboardingActivityPresenter> mPresenterProvider) {
    return new OnboardingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OnboardingActivity instance, OnboardingActivityPresenter mPresenter) {
    // Writes the field directly, which requires mPresenter to be non-private in
    // OnboardingActivity.
    instance.mPresenter = mPresenter;
  }
}
