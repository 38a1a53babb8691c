/*
 * Dagger members injector for BaseActivity holding three providers. injectMembers fetches one
 * value from each and writes it through its matching static setter into mTalrevanApiErrorBus,
 * mPlatformManager and mUserManager.
 */
package com.talrevan.ui.base;

import com.talrevan.datamanagers.PlatformManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.network.talrevan.TalrevanApiErrorBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<TalrevanApiErrorBus> mTalrevanApiErrorBusProvider;

    private final Provider<PlatformManager> mPlatformManagerProvider;

    private final Provider<UserManager> mUserManagerProvider;

    public BaseActivity_MembersInjector(Provider<TalrevanApiErrorBus> mTalrevanApiErrorBusProvider, Provider<PlatformManager> mPlatformManagerProvider, Provider<UserManager> mUserManagerProvider) {
        this.mTalrevanApiErrorBusProvider = mTalrevanApiErrorBusProvider;
        this.mPlatformManagerProvider = mPlatformManagerProvider;
        this.mUserManagerProvider = mUserManagerProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Fields are filled in a fixed order: error bus, then platform manager, then user manager.
        // Each get runs just before its assignment, so a provider that throws leaves the later
        // fields unset.
        injectMTalrevanApiErrorBus(instance, mTalrevanApiErrorBusProvider.get());
        injectMPlatformManager(instance, mPlatformManagerProvider.get());
        injectMUserManager(instance, mUserManagerProvider.get());
    }

    /**
     * Each of these setters is public and static, so it can be called without an injector
     * instance; the target fields must stay non-private for these writes to compile.
     */
    public static void injectMTalrevanApiErrorBus(BaseActivity instance, TalrevanApiErrorBus mTalrevanApiErrorBus) {
        instance.mTalrevanApiErrorBus = mTalrevanApiErrorBus;
    }

    public static void injectMPlatformManager(BaseActivity instance, PlatformManager mPlatformManager) {
        instance.mPlatformManager = mPlatformManager;
    }

    public static void injectMUserManager(BaseActivity instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }
}
