/*
 * Dagger members injector for BeatUploadFragment: injectMembers asks the stored provider for a
 * BeatUploadPresenter and passes it to injectBeatUploadPresenter, which writes the fragment's
 * beatUploadPresenter field.
 */
package com.talrevan.ui.beatupload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatUploadFragment_MembersInjector implements MembersInjector<BeatUploadFragment> {
    private final Provider<BeatUploadPresenter> beatUploadPresenterProvider;

    public BeatUploadFragment_MembersInjector(Provider<BeatUploadPresenter> beatUploadPresenterProvider) {
        this.beatUploadPresenterProvider = beatUploadPresenterProvider;
    }

    @Override
    public void injectMembers(BeatUploadFragment instance) {
        // The presenter is resolved at injection time, so the provider is consulted once per call,
        // not once per injector.
        injectBeatUploadPresenter(instance, beatUploadPresenterProvider.get());
    }

    public static void injectBeatUploadPresenter(BeatUploadFragment instance, BeatUploadPresenter beatUploadPresenter) {
        instance.beatUploadPresenter = beatUploadPresenter;
    }
}
