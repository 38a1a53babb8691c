/*
 * Signs the user in by device fingerprint or creates an anonymous account, then preloads the feed
 * before starting the session. checkFingerprint is the entry point: a missing fingerprint or any
 * sign-in failure falls through to createAnonymousAccount. Both chains deliver results on the
 * Android main thread, start the session and ask the view to play the loader's ending phase. Their
 * subscriptions are held in compositeDisposable. Account-creation failures either continue without
 * an account or show the retry dialog, depending on the error.
 */
package com.talrevan.ui.onboarding.preparecontent

import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.FeedManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SessionManager
import com.talrevan.models.UserSignUp
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.HttpURLConnection
import javax.inject.Inject

class OnboardingRegisterPresenter @Inject constructor(
        private val authenticationManager: AuthenticationManager,
        private val sessionManager: SessionManager,
        private val feedManager: FeedManager
) : BasePresenter<OnboardingRegisterMvpView>() {

    /**
     * One instance is reused across retries, and each createAnonymousAccount call overwrites the
     * same three fields before sending it.
     */
    private val userSignUp = UserSignUp()

    fun createAnonymousAccount() {
        userSignUp.identityType = "anonymous"
        userSignUp.preferredStyles = arrayListOf()
        userSignUp.deviceId = PrefsManager.getDeviceId()

        // preloadFeed runs only after createAccount succeeds, and an error from either step
        // reaches the single error handler below.
        compositeDisposable.add(
                authenticationManager.createAccount(userSignUp)
                        .flatMapCompletable { feedManager.preloadFeed() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sessionManager.onSessionStart()

                            mvpView?.playLoaderEndingPhase()
                        }, { throwable ->
                            TalrevanLog.addLog(throwable)

                            // Errors other than HTTP errors show the system error dialog.
                            if (throwable is TalrevanApiHelper.RXHttpException) {
                                val error = throwable.talrevanApiError

                                // Server unavailable (503) or Cloudflare origin error (521): go on without an account
                                if (error.httpCode == HttpURLConnection.HTTP_UNAVAILABLE ||
                                        error.httpCode == 521) {

                                    // The session is not started here, yet the view still ends the
                                    // loader and moves on. For example, a 503 or 521 reply lands
                                    // here, while a 400 shows the dialog.
                                    mvpView?.playLoaderEndingPhase()

                                } else {
                                    mvpView?.showSystemErrorForCreateAccount()
                                }
                            } else {
                                mvpView?.showSystemErrorForCreateAccount()
                            }
                        }))
    }

    fun checkFingerprint(fingerprint: String?) {
        // isNullOrBlank smart-casts fingerprint to non-null for the sign-in call below.
        if (fingerprint.isNullOrBlank()) {
            createAnonymousAccount()
            return
        }

        compositeDisposable.add(authenticationManager.signInByFingerprint(fingerprint)
                .flatMapCompletable { feedManager.preloadFeed() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sessionManager.onSessionStart()

                    mvpView?.playLoaderEndingPhase()
                }, { throwable ->
                    TalrevanLog.addLog(throwable)

                    TalrevanLog.addLog("No matching fingerprint")

                    // Every failure, including one from preloadFeed after a successful sign-in, is
                    // treated as no match and falls back to an anonymous account.
                    createAnonymousAccount()
                }))
    }
}
