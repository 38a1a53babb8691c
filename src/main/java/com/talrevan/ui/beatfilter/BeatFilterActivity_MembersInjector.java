/*
 * Dagger members injector for BeatFilterActivity that fetches a BeatFilterPresenter from its
 * provider on each injectMembers call and assigns it to the activity's presenter field.
 */
package com.talrevan.ui.beatfilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatFilterActivity_MembersInjector implements MembersInjector<BeatFilterActivity> {
    private final Provider<BeatFilterPresenter> presenterProvider;

    public BeatFilterActivity_MembersInjector(Provider<BeatFilterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BeatFilterActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BeatFilterActivity instance, BeatFilterPresenter presenter) {
        // No null check; the argument is stored as given.
        instance.presenter = presenter;
    }
}
