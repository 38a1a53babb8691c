/*
 * Dagger members injector for ClipPublishFragment that takes a ClipPublishPresenter from its
 * provider on each injectMembers call and assigns it to the fragment's mPresenter.
 */
package com.talrevan.ui.clip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClipPublishFragment_MembersInjector implements MembersInjector<ClipPublishFragment> {
    private final Provider<ClipPublishPresenter> mPresenterProvider;

    public ClipPublishFragment_MembersInjector(Provider<ClipPublishPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ClipPublishFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ClipPublishFragment instance, ClipPublishPresenter mPresenter) {
        // Plain field write, so mPresenter must stay visible to this package.
        instance.mPresenter = mPresenter;
    }

}
