/*
 * Dagger members injector that assigns ChooseThumbnailActivity.mPresenter from a provider on each
 * injectMembers call.
 */
package com.talrevan.ui.thumbnail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseThumbnailActivity_MembersInjector implements MembersInjector<ChooseThumbnailActivity> {
  private final Provider<ChooseThumbnailPresenter> mPresenterProvider;

  public ChooseThumbnailActivity_MembersInjector(
      Provider<ChooseThumbnailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChooseThumbnailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Public and static, so the field can also be set without a provider. A null argument is stored
   * as given.
   */
  public static void injectMPresenter(ChooseThumbnailActivity instance,
      ChooseThumbnailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
