/*
 * Drives the verification code screen. It shows the saved national number, enables sending once
 * the code is non-empty, and submits the code through AuthenticationManager, mapping API error
 * codes to an ordinary or a final failure. Results are observed on the Android main thread, and
 * the subscription is kept in compositeDisposable.
 */
package com.talrevan.ui.verification

import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class EnterCodePresenter @Inject constructor(
    private val authenticationManager: AuthenticationManager
) : BasePresenter<EnterCodeMvpView>() {


    fun checkAndSetPhoneNumber() {
        // Nothing is displayed when no number is saved.
        authenticationManager.getSavedNationalNumber()?.let {
            mvpView?.displayNationalNumber(it)
        }
    }

    fun onEnterCodeChanges(challengeCode: String) {
        mvpView?.hideErrors()
        mvpView?.enablePrimaryButton(challengeCode.isNotEmpty())
    }

    fun sendVerificationCode(challenge: String) {
        mvpView?.showProgress(true)
        compositeDisposable.add(
            authenticationManager.checkVerificationCodeForSignUp(challenge)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    mvpView?.showProgress(false)
                    mvpView?.onVerified()
                    // Clears the authentication manager's state only after the view has been told
                    // of success.
                    authenticationManager.resetAll()
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showProgress(false)
                    if (error is TalrevanApiHelper.RXHttpException) {
                        // API error codes for a wrong, unknown or too often failed challenge code
                        when (error.talrevanApiError.code) {
                            // Codes 118 and 119 show only the inline error, and 120 also opens the
                            // final popup. Any other code, or an error that is not an
                            // RXHttpException, just stops the progress, which re-enables the
                            // button.
                            118 -> {
                                mvpView?.onVerificationFailed(false)
                            }
                            119 -> {
                                mvpView?.onVerificationFailed(false)
                            }
                            120 -> {
                                mvpView?.onVerificationFailed(true)
                            }
                        }
                    }
                })
        )
    }

}
