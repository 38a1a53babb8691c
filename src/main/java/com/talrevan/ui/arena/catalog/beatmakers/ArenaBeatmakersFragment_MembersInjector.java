/*
 * Gives an ArenaBeatmakersFragment its beatmakerPresenter for Dagger, using the
 * BeatmakersPresenter type from the studio package. Each injectMembers call pulls one presenter
 * from the stored provider, and the static setter assigns it to the fragment's field.
 */
package com.talrevan.ui.arena.catalog.beatmakers;

import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArenaBeatmakersFragment_MembersInjector implements MembersInjector<ArenaBeatmakersFragment> {
  private final Provider<BeatmakersPresenter> beatmakerPresenterProvider;

  public ArenaBeatmakersFragment_MembersInjector(Provider<BeatmakersPresenter> beatmakerPresenterProvider) {
    this.beatmakerPresenterProvider = beatmakerPresenterProvider;
  }

  @Override
  public void injectMembers(ArenaBeatmakersFragment instance) {
    injectBeatmakerPresenter(instance, beatmakerPresenterProvider.get());
  }

  public static void injectBeatmakerPresenter(ArenaBeatmakersFragment instance,
      BeatmakersPresenter beatmakerPresenter) {
    instance.beatmakerPresenter = beatmakerPresenter;
  }
}
