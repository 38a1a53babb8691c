/*
 * Validates a reset-password email and sends it through AuthenticationManager, reporting the
 * result to the attached view and to analytics. onEmailChanges clears errors and toggles the
 * primary button as the user types. resetPassword checks the format locally, then subscribes and
 * maps the outcome to a success popup, a bad-email message or a system error. The subscription is
 * kept so that detachView can dispose it.
 */
package com.talrevan.ui.authen.signin.resetpassword

import android.util.Patterns
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SignInResetPasswordPresenter @Inject constructor(
    private val authenticationManager: AuthenticationManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SignInResetPasswordMvpView>() {

    private var resetPasswordDisposable: Disposable? = null

    fun onEmailChanges(email: String) {
        getMvpView()?.hideErrors()

        // Checks only emptiness: "abc" enables the button but is later rejected by isEmailValid.
        getMvpView()?.enablePrimaryButton(email.isNotEmpty())
    }

    fun resetPassword(email: String) {
        // Any malformed address, an empty string included, is rejected here and never goes on to
        // resetPassword.
        if (!isEmailValid(email)) {
            getMvpView()?.showEmailFormatError()
            logLoginForgotPasswordEmailNext(false, "email format invalid")
        }
        else {
            val resetPasswordObs = authenticationManager
                .resetPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
            resetPasswordDisposable = resetPasswordObs.subscribe({
                logLoginForgotPasswordEmailNext(true, "")
                getMvpView()?.showPopupResetPasswordSent()
            }, { e ->
                TalrevanLog.addLog(e)
                // Only an API error with code 115 becomes the bad-email message. Any other code,
                // or any other kind of throwable, gets the generic system error and is logged as
                // "unknown".
                if (e is TalrevanApiHelper.RXHttpException) {
                    if (e.talrevanApiError.code == 115) {
                        logLoginForgotPasswordEmailNext(false, "invalid email")
                        getMvpView()?.showResetPasswordBadEmail()
                    } else {
                        logLoginForgotPasswordEmailNext(false, "unknown")
                        getMvpView()?.showSystemError()
                    }
                } else {
                    logLoginForgotPasswordEmailNext(false, "unknown")
                    getMvpView()?.showSystemError()
                }
            })
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun detachView() {
        // Disposing drops a pending request, so its callbacks do not run after the view is
        // detached.
        resetPasswordDisposable?.dispose()
        super.detachView()
    }

    private fun logLoginForgotPasswordEmailNext(success: Boolean, errorHint: String) {
        analyticsManager.logLoginForgotPasswordEmailNext(success, errorHint)
    }
}
