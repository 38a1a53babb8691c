package com.talrevan.ui.beatupload;

import dagger.MembersInjector;

/**
 * Dagger member injector: the static setter writes the field directly, so it must stay
 * non-private.
 */
public final class BeatUploadFragment_MembersInjector implements MembersInjector<BeatUploadFragment> {
    public static void injectBeatUploadPresenter(BeatUploadFragment instance, BeatUploadPresenter beatUploadPresenter) {
        instance.beatUploadPresenter = beatUploadPresenter;
    }
}
