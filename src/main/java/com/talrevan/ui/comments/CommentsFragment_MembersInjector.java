package com.talrevan.ui.comments;

import com.talrevan.datamanagers.UserManager;

import dagger.MembersInjector;

/**
 * Dagger member injector: both static setters write fields directly, so the presenter and user
 * manager fields must stay non-private.
 */
public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
    public static void injectMPresenter(CommentsFragment instance, CommentsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectMUserManager(CommentsFragment instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }
}
