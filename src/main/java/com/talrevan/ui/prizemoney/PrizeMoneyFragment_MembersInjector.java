/*
 * Injects mPresenter into an existing PrizeMoneyFragment from a Dagger Provider kept by create.
 */
package com.talrevan.ui.prizemoney;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrizeMoneyFragment_MembersInjector implements MembersInjector<PrizeMoneyFragment> {
  private final Provider<PrizeMoneyPresenter> mPresenterProvider;

  private PrizeMoneyFragment_MembersInjector(Provider<PrizeMoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrizeMoneyFragment> create(Provider<PrizeMoneyPresenter> mPresenterProvider) {
    return new PrizeMoneyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrizeMoneyFragment instance) {
    // Reads the provider on every call rather than once in create, so repeated calls may write a
    // different presenter, depending on the binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PrizeMoneyFragment instance, PrizeMoneyPresenter mPresenter) {
    // Stored unchecked; mPresenter must be non-private.
    instance.mPresenter = mPresenter;
  }
}
