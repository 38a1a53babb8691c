/*
 * Supplies TagVideosPresenter instances to Dagger: get resolves a SuggestionsManager and a
 * ContentSingleton from the two stored providers and passes them to newInstance, which calls the
 * constructor with them in that order.
 */
package com.talrevan.ui.tagdetail;

import com.talrevan.datamanagers.ContentSingleton;
import com.talrevan.datamanagers.SuggestionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagVideosPresenter_Factory implements Factory<TagVideosPresenter> {
  private final Provider<SuggestionsManager> suggestionsManagerProvider;

  private final Provider<ContentSingleton> contentSingletonProvider;

  public TagVideosPresenter_Factory(
      Provider<SuggestionsManager> suggestionsManagerProvider,
      Provider<ContentSingleton> contentSingletonProvider) {
    this.suggestionsManagerProvider = suggestionsManagerProvider;
    this.contentSingletonProvider = contentSingletonProvider;
  }

  @Override
  public TagVideosPresenter get() {
    // The providers are queried on every call, suggestions first and then content, so each get
    // yields a new presenter.
    return newInstance(suggestionsManagerProvider.get(), contentSingletonProvider.get());
  }

  public static TagVideosPresenter newInstance(
      SuggestionsManager suggestionsManager, ContentSingleton contentSingleton) {
    return new TagVideosPresenter(suggestionsManager, contentSingleton);
  }
}
