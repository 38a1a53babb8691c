/*
 * Implements Dagger's MembersInjector for NewStudioActivity. injectMembers takes whatever
 * presenter the provider supplies and assigns it through the static helper. That helper writes the
 * field directly, so the field must stay non-private in this package.
 */
package com.talrevan.ui.studio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewStudioActivity_MembersInjector implements MembersInjector<NewStudioActivity> {
  private final Provider<NewStudioPresenter> newStudioPresenterProvider;

  public NewStudioActivity_MembersInjector(Provider<NewStudioPresenter> newStudioPresenterProvider) {
    this.newStudioPresenterProvider = newStudioPresenterProvider;
  }

  @Override
  public void injectMembers(NewStudioActivity instance) {
    injectNewStudioPresenter(instance, newStudioPresenterProvider.get());
  }

  public static void injectNewStudioPresenter(NewStudioActivity instance,
      NewStudioPresenter newStudioPresenter) {
    instance.newStudioPresenter = newStudioPresenter;
  }
}
