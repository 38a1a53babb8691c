/*
 * Dagger members injector for the audio item view, which fills two fields. Each injection reads
 * both providers once and assigns the results through the static setters.
 */
package com.talrevan.ui.audio_item;

import com.talrevan.TalrevanApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioItemView_MembersInjector implements MembersInjector<AudioItemView> {
  private final Provider<AudioItemPresenter> mPresenterProvider;

  private final Provider<TalrevanApp> mTalrevanAppProvider;

  public AudioItemView_MembersInjector(Provider<AudioItemPresenter> mPresenterProvider, Provider<TalrevanApp> mTalrevanAppProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTalrevanAppProvider = mTalrevanAppProvider;
  }

  @Override
  public void injectMembers(AudioItemView instance) {
    // The presenter is assigned before the application field. Any code in either setter path that
    // reads the other field would therefore see the application still unset. Both setters write
    // package-visible fields directly.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTalrevanApp(instance, mTalrevanAppProvider.get());
  }

  public static void injectMPresenter(AudioItemView instance, AudioItemPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTalrevanApp(AudioItemView instance, TalrevanApp mTalrevanApp) {
    instance.mTalrevanApp = mTalrevanApp;
  }
}
