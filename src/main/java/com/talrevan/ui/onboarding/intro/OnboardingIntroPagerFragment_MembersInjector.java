/*
 * Performs member injection for OnboardingIntroPagerFragment: one field, mPresenter, is set from a
 * Dagger Provider, which create stores and injectMembers reads every time it is called.
 */
package com.talrevan.ui.onboarding.intro;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingIntroPagerFragment_MembersInjector
    implements MembersInjector<OnboardingIntroPagerFragment> {
  private final Provider<OnboardingIntroPagerPresenter> mPresenterProvider;

  private OnboardingIntroPagerFragment_MembersInjector(Provider<OnboardingIntroPagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OnboardingIntroPagerFragment> create(
      Provider<OnboardingIntroPagerPresenter> mPresenterProvider) {
    return new OnboardingIntroPagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OnboardingIntroPagerFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes the presenter as an argument, so the field can be set without any provider; nothing is
   * validated before assignment.
   */
  public static void injectMPresenter(OnboardingIntroPagerFragment instance,
      OnboardingIntroPagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
