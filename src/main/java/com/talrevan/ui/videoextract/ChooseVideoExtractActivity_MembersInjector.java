/*
 * Dagger members injector that gives ChooseVideoExtractActivity its presenter from a provider on
 * each injectMembers call.
 */
package com.talrevan.ui.videoextract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseVideoExtractActivity_MembersInjector implements MembersInjector<ChooseVideoExtractActivity> {
  private final Provider<ChooseVideoExtractPresenter> presenterProvider;

  public ChooseVideoExtractActivity_MembersInjector(
      Provider<ChooseVideoExtractPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseVideoExtractActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no check. A null presenter is stored, and the field must stay
   * non-private.
   */
  public static void injectPresenter(ChooseVideoExtractActivity instance,
      ChooseVideoExtractPresenter presenter) {
    instance.presenter = presenter;
  }
}
