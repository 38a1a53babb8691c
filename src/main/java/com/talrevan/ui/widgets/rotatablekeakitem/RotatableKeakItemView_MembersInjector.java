/*
 * Dagger members injector that sets RotatableKeakItemView.presenter from a provider each time
 * injectMembers runs.
 */
package com.talrevan.ui.widgets.rotatablekeakitem;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RotatableKeakItemView_MembersInjector implements MembersInjector<RotatableKeakItemView> {
  private final Provider<RotatableKeakItemPresenter> presenterProvider;

  public RotatableKeakItemView_MembersInjector(
      Provider<RotatableKeakItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RotatableKeakItemView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public static setter, so the field can be filled without the provider. Null is stored as
   * given.
   */
  public static void injectPresenter(RotatableKeakItemView instance,
      RotatableKeakItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
