/*
 * Dagger members injector for the social media sign-in fragment. injectMembers takes one presenter
 * from its provider and stores it through the static injectPresenter. That method writes the field
 * directly.
 */
package com.talrevan.ui.authen.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMediaAuthenFragment_MembersInjector implements MembersInjector<SocialMediaAuthenFragment> {
  private final Provider<SocialMediaAuthenPresenter> presenterProvider;

  public SocialMediaAuthenFragment_MembersInjector(Provider<SocialMediaAuthenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SocialMediaAuthenFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SocialMediaAuthenFragment instance, SocialMediaAuthenPresenter presenter) {
    instance.presenter = presenter;
  }
}
