/*
 * Decides where the splash screen leads. checkMaintenance reads the maintenance value, waits 500
 * ms and handles it on the main thread. A positive integer shows the maintenance notice with the
 * raw string. Zero, a negative number, a non-numeric value or an error falls through to
 * bindLoginUser. That method logs in with the cached profile if there is one, or fetches the
 * profile and goes to landing if the fetch fails. Both subscriptions are kept so detachView can
 * dispose them.
 */
package com.talrevan.ui.splashscreen

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * SplashScreen Presenter.
 */

class SplashScreenPresenter @Inject
constructor(private val mAnalyticsManager: AnalyticsManager,
            private val mPlatformManager: PlatformManager,
            private val mUserManager: UserManager,
            private val mContext: Context) :
        BasePresenter<SplashScreenMvpView>() {

    private var maintenanceDisposable: Disposable ?= null
    private var profileDisposable: Disposable ?= null

    fun checkMaintenance() {
        maintenanceDisposable = mPlatformManager
                .getMaintenanceMinute()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { value ->
                            try {
                                // For example, "15" parses to 15 and shows maintenance with "15".
                                // "0" goes to login. "abc" throws and is caught below.
                                val number = value.toInt()
                                if (number > 0) mvpView?.showMaintenance(value)
                                else bindLoginUser()
                            } catch (nfe: NumberFormatException) {
                                bindLoginUser()
                            }

                        },
                        {
                            bindLoginUser()
                        }
                )
    }

    fun logSplashScreenOpen() {
        mAnalyticsManager.logSplashScreenOpen()
    }

    private fun bindLoginUser() {
        // The cached profile lets login skip a network fetch.
        val profile: Profile? = UserManager.getMyCachedProfile()
        Timber.d("splash profileid: %s", PrefsManager.getTalrevanUserId())

        if (profile != null) {
            mAnalyticsManager.logProfile(profile)
            mvpView?.loginUser()
        } else {
            // The fetch runs only when nothing is cached. An error here sends the user to
            // onboarding instead of login.
            val currentUserObservable = mUserManager.myProfile
            profileDisposable =
                    currentUserObservable
                            .subscribe(
                                    {
                                        mAnalyticsManager.logProfile(it)
                                        mvpView?.loginUser()
                                    },
                                    {
                                        TalrevanLog.addLog(it)
                                        mvpView?.startLanding()
                                    }
                            )
        }
    }

    override fun detachView() {
        // Dispose both before the view is cleared, so no late result calls into a detached view.
        maintenanceDisposable?.dispose()
        profileDisposable?.dispose()
        super.detachView()
    }
}
