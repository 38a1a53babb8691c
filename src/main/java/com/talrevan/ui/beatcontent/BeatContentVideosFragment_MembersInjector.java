/*
 * Dagger members injector for BeatContentVideosFragment: it keeps a BeatContentVideosPresenter
 * provider, and injectMembers fetches one presenter and writes it into the fragment's
 * mBeatContentVideosPresenter field.
 */
package com.talrevan.ui.beatcontent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatContentVideosFragment_MembersInjector implements MembersInjector<BeatContentVideosFragment> {
    private final Provider<BeatContentVideosPresenter> mBeatContentVideosPresenterProvider;

    public BeatContentVideosFragment_MembersInjector(Provider<BeatContentVideosPresenter> mBeatContentVideosPresenterProvider) {
        this.mBeatContentVideosPresenterProvider = mBeatContentVideosPresenterProvider;
    }

    @Override
    public void injectMembers(BeatContentVideosFragment instance) {
        injectMBeatContentVideosPresenter(instance, mBeatContentVideosPresenterProvider.get());
    }

    public static void injectMBeatContentVideosPresenter(BeatContentVideosFragment instance, BeatContentVideosPresenter mBeatContentVideosPresenter) {
        // Public and static, so the field can be set without building an injector; the field must
        // stay visible to this package for the write to compile.
        instance.mBeatContentVideosPresenter = mBeatContentVideosPresenter;
    }

}
