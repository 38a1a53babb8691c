/*
 * Builds a sign-in request from either an email and password or a phone challenge, sends it
 * through the authentication manager, then loads the user's profile and reports the outcome to the
 * attached view. The last request is kept in a field, so the reactivation overload and the
 * analytics logging both depend on which overload ran most recently. Server failures arrive as
 * RXHttpException with a numeric code that is mapped to a specific view error, and anything
 * unmapped ends in a generic system error. Phone verification requests follow the same
 * progress-and-error pattern, and both subscriptions are disposed when the view detaches.
 */
package com.talrevan.ui.authen.signin

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.models.authen.UserSignIn
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.Days
import org.joda.time.format.ISODateTimeFormat

class SignInPresenter @Inject constructor(
        private val userManager: UserManager,
        private val authenticationManager: AuthenticationManager,
        private val analyticsManager: AnalyticsManager) : BasePresenter<SignInMvpView>() {
    /**
     * Subscription of the latest sign-in call, disposed in detachView.
     */
    private var signInDisposable: Disposable? = null
    /**
     * Subscription of the latest phone verification request, disposed in detachView.
     */
    private var verificationDisposable: Disposable? = null
    /**
     * Request sent by signIn(). The email and phone overloads replace it, signIn(reactivate) only
     * changes its flag, and after a failure it is read to choose the error mapping and the
     * analytics event.
     */
    private var userSignIn: UserSignIn = UserSignIn()

    /**
     * Starts a fresh email sign-in with reactivation off. The native identityType also enables the
     * credential-mismatch error and selects the mail analytics events.
     */
    fun signIn(email: String, password: String) {
        userSignIn = UserSignIn()
        userSignIn.deviceId = PrefsManager.getDeviceId()
        userSignIn.identityType = "native"
        userSignIn.isReactivate = false
        userSignIn.emailAddress = email
        userSignIn.password = password
        signIn()
    }

    /**
     * Pairs the user's challenge with the requestId held by authenticationManager, so it is meant
     * to follow a verification request. No email or password is set.
     */
    fun signIn(challenge: String) {
        userSignIn = UserSignIn()
        userSignIn.deviceId = PrefsManager.getDeviceId()
        userSignIn.identityType = "phoneNumber"
        userSignIn.isReactivate = false
        userSignIn.requestId = authenticationManager.requestId
        userSignIn.challenge = challenge
        signIn()
    }

    /**
     * Retries the previous request with only the reactivation flag changed, so it must come after
     * one of the other overloads. Otherwise it sends the empty request the presenter was created
     * with.
     */
    fun signIn(reactivate: Boolean) {
        userSignIn.isReactivate = reactivate
        signIn()
    }

    /**
     * Succeeds only when both the sign-in and the following profile fetch succeed, and an error
     * from either lands in the error branch. Results are delivered on the Android main thread
     * before the view is touched.
     */
    fun signIn() {
        mvpView?.showProgress(true)
        signInDisposable = authenticationManager.signIn(userSignIn)
                .flatMap { userManager.myProfile }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mvpView?.showProgress(false)
                            authenticationManager.resetAll() // reset everything only when successfully signing in
                            logProfile(it)
                            logLoginPerformed(true, "")
                            mvpView?.onSignInSucceed()
                        }, {
                    // Every failure is logged and hides progress first, whatever branch follows.
                    TalrevanLog.addLog(it)
                    mvpView?.showProgress(false)
                    // Stays false for non-HTTP errors, unmapped codes, code 12 without both dates,
                    // and code 104 on a phone sign-in. All of these fall through to the generic
                    // error below.
                    var errorHandled = false
                    if (it is TalrevanApiHelper.RXHttpException) {
                        val code = it.talrevanApiError.code
                        when (code) {
                            9 -> {
                                logLoginPerformed(false, "account suspended by talrevan")
                                mvpView?.accountSuspendedByTalrevan()
                                errorHandled = true
                            }
                            // Code 12 is handled only when the error data carries both
                            // reactivableByUserUntil and now, which are then parsed as ISO
                            // date-times.
                            12 -> if (it.talrevanApiError.data?.get("reactivableByUserUntil") != null && it.talrevanApiError.data?.get("now") != null) {
                                logLoginPerformed(false, "account suspended by user")
                                val reactivableByUserUtilStr = it.talrevanApiError.data?.get("reactivableByUserUntil")?.asString
                                val nowStr = it.talrevanApiError.data?.get("now")?.asString
                                val reactivableByUserUtil = ISODateTimeFormat.dateTimeParser().parseDateTime(reactivableByUserUtilStr)
                                val now = ISODateTimeFormat.dateTimeParser().parseDateTime(nowStr)
                                // daysBetween counts whole days only, so one is added to round up.
                                // With 47 hours until reactivation it gives 1 full day and the
                                // view receives 2; with 23 hours it gives 0 and the view receives
                                // 1.
                                val days = Days.daysBetween(now, reactivableByUserUtil).days + 1
                                mvpView?.accountSuspendedByUser(days)
                                errorHandled = true
                            }
                            104 -> {
                                // A credential mismatch is shown only for email sign-in. For a
                                // phone sign-in the same code is reported as unknown.
                                if (userSignIn.identityType == "native") {
                                    logLoginPerformed(false, "invalid credentials")
                                    mvpView?.showEmailPasswordMatchError()
                                    errorHandled = true
                                }
                            }
                            118 -> {
                                logLoginPerformed(false, "invalid request id")
                                mvpView?.showPhoneVerificationFailed(false)
                                errorHandled = true
                            }
                            119 -> {
                                logLoginPerformed(false, "failed but not reached max fail count")
                                mvpView?.showPhoneVerificationFailed(false)
                                errorHandled = true
                            }
                            120 -> {
                                logLoginPerformed(false, "failed and reached max fail count")
                                mvpView?.showPhoneVerificationFailed(true)
                                errorHandled = true
                            }
                        }
                    }
                    if (!errorHandled) {
                        logLoginPerformed(false, "unknown")
                        mvpView?.showSystemErrorForSignIn()
                    }
                }
                )
    }

    /**
     * Re-sends verification to the number stored in authenticationManager. When none is stored it
     * does nothing, not even show progress.
     */
    fun requestPhoneVerificationForSignIn() {
        authenticationManager.formattedPhoneNumber?.let { requestPhoneVerificationForSignIn(it) }
    }

    fun requestPhoneVerificationForSignIn(formattedPhoneNumber: String) {
        mvpView?.showProgress(true)
        // Only code 117 gets a specific view error; every other failure shows the generic
        // verification error.
        verificationDisposable = authenticationManager.requestPhoneVerificationForSignIn(formattedPhoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mvpView?.showProgress(false)
                            logLoginPhoneNumberNext(true, "")
                            mvpView?.goToEnterCode()
                        },
                        {
                            TalrevanLog.addLog(it)
                            mvpView?.showProgress(false)
                            var errorHandled = false
                            if (it is TalrevanApiHelper.RXHttpException) {
                                val code = it.talrevanApiError.code
                                when (code) {
                                    117 -> {
                                        logLoginPhoneNumberNext(false, "invalid phone number")
                                        mvpView?.showInvalidPhoneNumberError()
                                        errorHandled = true
                                    }
                                }
                            }
                            if (!errorHandled) {
                                logLoginPhoneNumberNext(false, "unknown")
                                mvpView?.showSystemErrorForRequestPhoneVerification()
                            }
                        }
                )
    }

    private fun logProfile(profile: Profile) {
        analyticsManager.logProfile(profile)
    }

    private fun logLoginPerformed(success: Boolean, errorType: String) {
        // Picks the analytics event by the current request's identityType. Any other value logs
        // nothing.
        if (userSignIn.identityType == "native") {
            analyticsManager.logLoginMailNext(success, errorType)
        } else if (userSignIn.identityType == "phoneNumber") {
            analyticsManager.logLoginPhoneCodeNext(success, errorType)
        }
    }

    fun logLoginPhoneClick() {
        analyticsManager.logLoginPhoneClick()
    }

    fun logLoginEmailClick() {
        analyticsManager.logLoginEmailClick()
    }

    private fun logLoginPhoneNumberNext(success: Boolean, errorType: String) {
        analyticsManager.logLoginPhoneNumberNext(success, errorType)
    }

    fun logLoginPhoneCodeResend() {
        analyticsManager.logLoginPhoneCodeResend()
    }

    /**
     * Disposing both subscriptions stops results from arriving after the view is gone, and super
     * is called last.
     */
    override fun detachView() {
        signInDisposable?.dispose()
        verificationDisposable?.dispose()
        super.detachView()
    }
}
