/*
 * Sets the presenter field of a ReportActivity. injectMembers asks the Provider given at
 * construction for one presenter on each call and hands it to the static injectMPresenter, which
 * writes the field and can also be called directly.
 */
package com.talrevan.ui.report;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<ReportActivityPresenter> mPresenterProvider;

  public ReportActivity_MembersInjector(Provider<ReportActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReportActivity instance, ReportActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
