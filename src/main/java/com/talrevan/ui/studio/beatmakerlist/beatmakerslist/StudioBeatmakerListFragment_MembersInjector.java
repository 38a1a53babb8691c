package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import dagger.MembersInjector;

public final class StudioBeatmakerListFragment_MembersInjector implements MembersInjector<StudioBeatmakerListFragment> {
	public static void injectBeatmakerListPresenter(StudioBeatmakerListFragment instance,
	                                                StudioBeatmakerListPresenter beatmakerListPresenter) {
		instance.beatmakerListPresenter = beatmakerListPresenter;
	}
}
