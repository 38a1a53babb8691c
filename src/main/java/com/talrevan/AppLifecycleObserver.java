package com.talrevan;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.datamanagers.SessionManager;

import javax.inject.Inject;

/**
 * Follows the whole app coming to the foreground and going to the background: a signed-in user's
 * session starts and ends with it, and the daily login timer runs only while the app is shown.
 */
public class AppLifecycleObserver implements DefaultLifecycleObserver {

    private final TalrevanApp mApp;

    @Inject
    SessionManager mSessionManager;

    @Inject
    public AppLifecycleObserver(TalrevanApp app, SessionManager sessionManager) {
        mApp = app;
        mSessionManager = sessionManager;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        mApp.appBackground = false;
        // Without an account there is no session; onboarding starts it once the account exists.
        if (PrefsManager.INSTANCE.hasTalrevanAccessToken()) {
            if (!mSessionManager.isSessionAlive()) {
                mSessionManager.onSessionStart();
            }
            mApp.startDailyLoginTimer();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mApp.appBackground = true;
        mSessionManager.onSessionEnd();
        mApp.cancelDailyLoginTimer();
    }
}
