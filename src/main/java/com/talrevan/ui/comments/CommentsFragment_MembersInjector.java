/*
 * Dagger members injector for CommentsFragment holding a CommentsPresenter provider and a
 * UserManager provider. injectMembers fetches one value from each and writes them into mPresenter
 * and mUserManager through the two static setters.
 */
package com.talrevan.ui.comments;

import com.talrevan.datamanagers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
    private final Provider<CommentsPresenter> mPresenterProvider;

    private final Provider<UserManager> mUserManagerProvider;

    public CommentsFragment_MembersInjector(Provider<CommentsPresenter> mPresenterProvider, Provider<UserManager> mUserManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mUserManagerProvider = mUserManagerProvider;
    }

    @Override
    public void injectMembers(CommentsFragment instance) {
        // The presenter is set before the user manager; if the presenter provider throws,
        // mUserManager is left unset.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMUserManager(instance, mUserManagerProvider.get());
    }

    public static void injectMPresenter(CommentsFragment instance, CommentsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    /**
     * Public and static, so it can be called without an injector; the assignment has no null
     * check.
     */
    public static void injectMUserManager(CommentsFragment instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }
}
