/*
 * Backs the user-data settings screen. It checks the cached profile for an email, sends a data
 * request, changes the email address and logs analytics events. Each Rx subscription is added to
 * the compositeDisposable from BasePresenter, and results reach the view through mvpView. Every
 * view call is null-safe, so a result that arrives while no view is attached does nothing.
 * checkEmail only tests the format locally, and updateUserEmail never calls it.
 */
package com.talrevan.ui.settings.userdata

import android.content.Context
import android.text.TextUtils
import android.util.Patterns

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.ProfileUpdate
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import javax.inject.Inject

import timber.log.Timber

class UserDataPresenter @Inject constructor(
        private val context: Context,
        private val mUserManager: UserManager,
        private val mAnalyticsManager: AnalyticsManager) : BasePresenter<UserDataMvpView>() {

    //--------------------------------------------------------------
    // CHECK USER EMAIL
    //--------------------------------------------------------------

    fun userHasEmail(): Boolean {
        // True only when a profile is cached and its emailAddress is neither null nor zero length.
        // TextUtils.isEmpty covers both cases.
        return (UserManager.getMyCachedProfile() != null && !TextUtils.isEmpty(UserManager.getMyCachedProfile()!!.emailAddress))
    }

    //--------------------------------------------------------------
    // REQUEST USER DATA
    //--------------------------------------------------------------

    fun requestGdprData() {
        // On success the feedback dialog is shown before the view is refreshed. The error handler
        // only examines RXHttpException. Any other throwable matches no branch, so nothing is
        // shown or logged for it.
        compositeDisposable.add(mUserManager.requestGdprData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    mvpView?.showSuccessfulFeedBackDialog()
                    mvpView?.updateUI()
                }, {
                    if (it is TalrevanApiHelper.RXHttpException) {
                        val error = it.talrevanApiError
                        // Branches on the HTTP status. Only a 400 whose API code is 124 changes
                        // the UI, by showing the processing dialog and refreshing. A 204, a 403
                        // and every other status only write a log line.
                        when (error.httpCode) {
                            HttpURLConnection.HTTP_NO_CONTENT -> {
                                //Acknowledges that the operation is successful
                                Timber.d("Acknowledges that the operation is successful")
                            }
                            HttpURLConnection.HTTP_FORBIDDEN -> {
                                    Timber.e("The Client-Id and/or Access-Token headers are missing or invalid")}
                            HttpURLConnection.HTTP_BAD_REQUEST -> {
                                Timber.e("The request is invalid")
                                // 124: the request is still being processed
                                if (error.code == 124) {
                                    Timber.d("request is processing")
                                    mvpView?.showProcessingFeedBackDialog()
                                    mvpView?.updateUI()
                                }
                            }
                            else -> {
                                Timber.d("Acknowledges that the operation is successful")
                            }
                        }
                    }
                }))

    }

    //--------------------------------------------------------------
    // LOGS EVENTS
    //--------------------------------------------------------------

    fun logMyDataDeleteClicked() {
        // Both log methods pass straight through to the analytics manager without arguments.
        mAnalyticsManager.logSettingsMyDataDeleteClicked()
    }

    fun logSettingsMyDataExportClicked() {
        mAnalyticsManager.logSettingsMyDataExportClicked()
    }

    //--------------------------------------------------------------
    // EMAIL VALIDATION
    //--------------------------------------------------------------

    fun updateUserEmail(newEmail: String) {
        // The update carries only the new email. The other ProfileUpdate fields keep their
        // constructor defaults.
        val profileUpdate = ProfileUpdate()
        profileUpdate.emailAddress = newEmail

        compositeDisposable.add(mUserManager.updateProfile(profileUpdate, null, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.onEmailValid()
                }, {
                    // Only API error code 101 reaches the view, as the email-taken message. Any
                    // other code, or a non-HTTP failure, shows nothing. Every error, of whatever
                    // kind, is still passed to TalrevanLog.
                    if (it is TalrevanApiHelper.RXHttpException) {
                        // 101: the email address is already taken
                        when (it.talrevanApiError.code) {
                            101 -> {mvpView?.onEmailError(R.string.landing_signup_error_email_taken)}
                        }
                    }

                    TalrevanLog.addLog(it)
                }))
    }

    fun checkEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
