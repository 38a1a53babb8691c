/*
 * Dagger members injector that sets BaseSuggestionInput.presenter from a provider whenever
 * injectMembers is called.
 */
package com.talrevan.ui.widgets.suggestioncommentinput;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseSuggestionInput_MembersInjector implements MembersInjector<BaseSuggestionInput> {
  private final Provider<SuggestionInputPresenter> presenterProvider;

  public BaseSuggestionInput_MembersInjector(
      Provider<SuggestionInputPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseSuggestionInput instance) {
    // One provider call per injection; whether instances share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseSuggestionInput instance,
      SuggestionInputPresenter presenter) {
    instance.presenter = presenter;
  }
}
