/*
 * Gives an existing PrizeMoneyContentBeatFragment its presenter: create keeps a Dagger Provider,
 * and injectMembers fetches one value and assigns it through injectPresenter.
 */
package com.talrevan.ui.prizemoney.contentbeat;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrizeMoneyContentBeatFragment_MembersInjector
    implements MembersInjector<PrizeMoneyContentBeatFragment> {
  /**
   * Final and set once in the private constructor, so each injector reads from one fixed provider.
   */
  private final Provider<PrizeMoneyContentBeatPresenter> presenterProvider;

  private PrizeMoneyContentBeatFragment_MembersInjector(Provider<PrizeMoneyContentBeatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrizeMoneyContentBeatFragment> create(
      Provider<PrizeMoneyContentBeatPresenter> presenterProvider) {
    return new PrizeMoneyContentBeatFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrizeMoneyContentBeatFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write with no null check; calling it again overwrites the earlier presenter.
   */
  public static void injectPresenter(PrizeMoneyContentBeatFragment instance,
      PrizeMoneyContentBeatPresenter presenter) {
    instance.presenter = presenter;
  }
}
