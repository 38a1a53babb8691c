/*
 * Sets the presenter field of a ReportOtherReasonFragment. Each injectMembers call takes one
 * presenter from the stored Provider and passes it to the static injectMPresenter, which only
 * assigns the field and can be used on its own with any presenter.
 */
package com.talrevan.ui.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportOtherReasonFragment_MembersInjector implements MembersInjector<ReportOtherReasonFragment> {
  private final Provider<ReportOtherReasonPresenter> mPresenterProvider;

  public ReportOtherReasonFragment_MembersInjector(Provider<ReportOtherReasonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReportOtherReasonFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReportOtherReasonFragment instance, ReportOtherReasonPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
