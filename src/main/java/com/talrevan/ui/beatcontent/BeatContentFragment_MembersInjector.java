/*
 * Dagger members injector for BeatContentFragment that pulls a BeatContentPresenter from its
 * provider whenever injectMembers runs and stores it in mPresenter.
 */
package com.talrevan.ui.beatcontent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeatContentFragment_MembersInjector implements MembersInjector<BeatContentFragment> {
    private final Provider<BeatContentPresenter> mPresenterProvider;

    public BeatContentFragment_MembersInjector(Provider<BeatContentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BeatContentFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(BeatContentFragment instance, BeatContentPresenter mPresenter) {
        // Direct assignment, so mPresenter cannot be private in the fragment.
        instance.mPresenter = mPresenter;
    }
}
