/*
 * Submits a phone number for sign-up verification. The reCAPTCHA token is verified first; on
 * success the national number is parsed against the saved region into E.164 and sent to the
 * verification request, whose outcome becomes field errors, a toast or navigation. Region and
 * national number persist in AuthenticationManager. Requests are added to compositeDisposable and
 * observed on the main thread.
 */
package com.talrevan.ui.verification

import android.text.TextUtils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import javax.inject.Inject

class PhoneNumberPresenter @Inject constructor(private val authenticationManager: AuthenticationManager) :
    BasePresenter<PhoneNumberMvpView>() {
    fun checkAndSetRegion() {
        // With no saved region, the device locale country is stored and then used by later parses
        // in formatPhoneNumber.
        var regionCode = authenticationManager.getSavedRegionCode()
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = Locale.getDefault().country
            authenticationManager.setSavedRegionCode(regionCode)
        }
        regionCode?.let { regionCodeNonnull -> mvpView?.displayRegionRelatedInfo(regionCodeNonnull) }
    }

    fun checkAndSetPhoneNumber() {
        authenticationManager.getSavedNationalNumber()?.let { nationalNumberNonnull ->
            mvpView?.displayNationalNumber(
                nationalNumberNonnull
            )
        }
    }

    fun onPhoneNumberChanges(phoneNumber: String) {
        mvpView?.hideErrors()
        // Any non-empty text enables the button; whether the number is valid is only checked at
        // submit.
        mvpView?.enablePrimaryButton(phoneNumber.length > 0)
    }

    fun formatPhoneNumber(nationalPhoneNumber: String) {
        // Saved before parsing, so even unparsable input is restored by checkAndSetPhoneNumber
        // next time.
        authenticationManager.setSavedNationalNumber(nationalPhoneNumber)
        var phoneNumber: Phonenumber.PhoneNumber
        try {
            // Example: "06 12 34 56 78" with region "FR" parses and formats to "+33612345678"; a
            // NumberParseException shows the invalid-number error and sends no request.
            phoneNumber = PhoneNumberUtil.getInstance()
                .parse(nationalPhoneNumber, authenticationManager.getSavedRegionCode())
            val formattedPhoneNumber =
                PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            requestPhoneVerification(formattedPhoneNumber)
        } catch (e: NumberParseException) {
            TalrevanLog.addLog(e)
            mvpView?.showInvalidPhoneNumberError()
        }
    }

    private fun requestPhoneVerification(phoneNumber: String) {
        // Both result branches turn progress off, which also re-enables the button in the
        // fragment.
        mvpView?.showProgress(true)
        compositeDisposable.add(authenticationManager.requestPhoneVerificationForSignUp(phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showProgress(false)
                mvpView?.goToEnterCode()
            }, { error ->
                TalrevanLog.addLog(error)
                mvpView?.showProgress(false)
                var handled = false
                if (error is TalrevanApiHelper.RXHttpException) {
                    val talrevanApiError = error.talrevanApiError
                    // API error codes with a dedicated message on the phone field
                    when (talrevanApiError.code) {
                        // Only these three API codes get a message on the phone field; any other
                        // code falls through to the toast below.
                        117 -> {
                            mvpView?.showInvalidPhoneNumberError()
                            handled = true
                        }
                        121 -> {
                            mvpView?.showPhoneNumberAlreadyAssociatedError()
                            handled = true
                        }
                        127 -> {
                            mvpView?.showPhoneNumberAlreadyRegisteredError()
                            handled = true
                        }
                    }
                }
                // A toast appears only for an RXHttpException whose API error has a non-null
                // message; other failures are just logged after progress is hidden.
                if (!handled) {
                    (error as? TalrevanApiHelper.RXHttpException)?.talrevanApiError?.message
                        ?.let {
                            mvpView?.toastError(it)
                        }
                }
            }))
    }

    /**
     * No progress is shown while the token is verified; the button stays usable until
     * formatPhoneNumber starts the request.
     */
    fun verifyRecaptchaResponse(
        secretKey: String,
        tokenResult: String,
        nationalPhoneNumber: String
    ) {
        compositeDisposable.add(authenticationManager.verifyRecaptcha(
            secretKey,
            tokenResult,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On failure the reported error codes are joined with ", " for both the toast and
                // the log.
                if (it.success) {
                    formatPhoneNumber(nationalPhoneNumber)
                } else {
                    mvpView?.toastError(it.errorCodes.joinToString())
                    TalrevanLog.addLog("RECAPTCHA verify error: ${it.errorCodes.joinToString()}");
                }
            }, {
                mvpView?.toastError(it.toString())
                TalrevanLog.addLog("RECAPTCHA verify error: $it");
            }))
    }
}
