/*
 * Injects two fields into an existing PrizeMoneyContentVideoFragment, its presenter and
 * mContentSingleton, each taken from its own Dagger Provider that create stores without reading.
 */
package com.talrevan.ui.prizemoney.contentvideo;

import com.talrevan.datamanagers.ContentSingleton;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrizeMoneyContentVideoFragment_MembersInjector
    implements MembersInjector<PrizeMoneyContentVideoFragment> {
  private final Provider<PrizeMoneyContentVideoPresenter> presenterProvider;
  private final Provider<ContentSingleton> mContentSingletonProvider;

  /**
   * Presenter provider first, content singleton provider second; the differing type arguments make
   * a swapped call fail to compile.
   */
  private PrizeMoneyContentVideoFragment_MembersInjector(
      Provider<PrizeMoneyContentVideoPresenter> presenterProvider,
      Provider<ContentSingleton> mContentSingletonProvider) {
    this.presenterProvider = presenterProvider;
    this.mContentSingletonProvider = mContentSingletonProvider;
  }

  public static MembersInjector<PrizeMoneyContentVideoFragment> create(
      Provider<PrizeMoneyContentVideoPresenter> presenterProvider,
      Provider<ContentSingleton> mContentSingletonProvider) {
    return new PrizeMoneyContentVideoFragment_MembersInjector(presenterProvider, mContentSingletonProvider);
  }

  @Override
  public void injectMembers(PrizeMoneyContentVideoFragment instance) {
    // The presenter is fetched and set before the content singleton is fetched; should the second
    // provider throw, the fragment keeps the new presenter while mContentSingleton is left as it
    // was.
    injectPresenter(instance, presenterProvider.get());
    injectMContentSingleton(instance, mContentSingletonProvider.get());
  }

  public static void injectPresenter(PrizeMoneyContentVideoFragment instance,
      PrizeMoneyContentVideoPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Can be called alone to replace only the content singleton; no check is made on the value.
   */
  public static void injectMContentSingleton(PrizeMoneyContentVideoFragment instance,
      ContentSingleton mContentSingleton) {
    instance.mContentSingleton = mContentSingleton;
  }
}
