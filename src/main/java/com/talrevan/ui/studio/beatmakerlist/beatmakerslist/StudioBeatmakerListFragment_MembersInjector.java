/*
 * Dagger members injector for the fragment: each injectMembers call takes a presenter from the
 * provider and writes it into the fragment's package-visible field.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioBeatmakerListFragment_MembersInjector implements MembersInjector<StudioBeatmakerListFragment> {
    private final Provider<StudioBeatmakerListPresenter> beatmakerListPresenterProvider;

    public StudioBeatmakerListFragment_MembersInjector(Provider<StudioBeatmakerListPresenter> beatmakerListPresenterProvider) {
        this.beatmakerListPresenterProvider = beatmakerListPresenterProvider;
    }

    @Override
    public void injectMembers(StudioBeatmakerListFragment instance) {
        injectBeatmakerListPresenter(instance, beatmakerListPresenterProvider.get());
    }

	/**
	 * This method is static so a presenter can be set on an existing fragment; it only assigns the
	 * field.
	 */
	public static void injectBeatmakerListPresenter(StudioBeatmakerListFragment instance,
	                                                StudioBeatmakerListPresenter beatmakerListPresenter) {
		instance.beatmakerListPresenter = beatmakerListPresenter;
	}
}
