/*
 * Supplies a BeatmakersFragment with its presenter: injectMembers takes one presenter from the
 * held provider and writes it into the fragment's package-visible field.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatmakersFragment_MembersInjector implements MembersInjector<BeatmakersFragment> {
  private final Provider<BeatmakersPresenter> beatmakerPresenterProvider;

  public BeatmakersFragment_MembersInjector(Provider<BeatmakersPresenter> beatmakerPresenterProvider) {
    this.beatmakerPresenterProvider = beatmakerPresenterProvider;
  }

  @Override
  public void injectMembers(BeatmakersFragment instance) {
    injectBeatmakerPresenter(instance, beatmakerPresenterProvider.get());
  }

  /**
   * Static form for when a presenter is already at hand; it assigns the field without any null
   * check.
   */
  public static void injectBeatmakerPresenter(BeatmakersFragment fragment, BeatmakersPresenter beatmakerPresenter) {
    fragment.beatmakerPresenter = beatmakerPresenter;
  }
}
