/*
 * Dagger members injector that sets TagDetailFragment.mPresenter from a Provider. injectMembers
 * asks the provider once per call and passes the result to the static setter.
 */
package com.talrevan.ui.tagdetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TagDetailFragment_MembersInjector implements MembersInjector<TagDetailFragment> {
  private final Provider<TagDetailPresenter> mPresenterProvider;

  public TagDetailFragment_MembersInjector(Provider<TagDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TagDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must not be private in the fragment.
   */
  public static void injectMPresenter(TagDetailFragment instance, TagDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
