package com.talrevan.ui.beatcontent;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the presenter field directly; keep it
 * non-private.
 */
public final class BeatContentVideosFragment_MembersInjector implements MembersInjector<BeatContentVideosFragment> {
    public static void injectMBeatContentVideosPresenter(BeatContentVideosFragment instance, BeatContentVideosPresenter mBeatContentVideosPresenter) {
        instance.mBeatContentVideosPresenter = mBeatContentVideosPresenter;
    }

}
