/*
 * Keeps the region and national number in AuthenticationManager, enables the button once there is
 * text, and checks a reCAPTCHA token before formatting the number to E.164.
 * verifyRecaptchaResponse observes on the main thread and adds its subscription to
 * compositeDisposable. Only a successful response leads to formatPhoneNumber. That method saves
 * the raw number first and then parses it against the saved region. View calls go through
 * mvpView?, so they are skipped when no view is attached.
 */
package com.talrevan.ui.authen.verification.phonenumber

import android.text.TextUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.models.recaptcha.VerifyResponse
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject

class PhoneNumberFormPresenter @Inject constructor(private val authenticationManager: AuthenticationManager) : BasePresenter<PhoneNumberFormMvpView>() {
    fun checkAndSetRegion() {
        var regionCode = authenticationManager.savedRegionCode
        // A null or empty saved region falls back to the device locale's country, such as "US",
        // and that value is saved for next time.
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = Locale.getDefault().country
            authenticationManager.setSavedRegionCode(regionCode)
        }
        if (regionCode != null) {
            mvpView?.displayRegionRelatedInfo(regionCode)
        }
    }

    fun checkAndSetPhoneNumber() {
        val savedPhoneNumber = authenticationManager.savedNationalNumber
        if (savedPhoneNumber != null) {
            mvpView?.displayNationalNumber(savedPhoneNumber)
        }
    }

    fun onPhoneNumberChanges(phoneNumber: String) {
        mvpView?.hideErrors()
        // Any non-empty text enables the button; whether the number is valid is only checked in
        // formatPhoneNumber.
        mvpView?.enablePrimaryButton(phoneNumber.isNotEmpty())
    }

    fun formatPhoneNumber(nationalPhoneNumber: String) {
        // Saved before parsing, so a number that fails to parse is still kept.
        authenticationManager.setSavedNationalNumber(nationalPhoneNumber)
        try {
            // The saved region applies to numbers without a leading +; e.g. "0612345678" with
            // region "FR" gives "+33612345678". Parse only checks that the text reads as a number,
            // not that the number is valid.
            val parsedNumber = PhoneNumberUtil.getInstance().parse(nationalPhoneNumber, authenticationManager.savedRegionCode)
            val formattedPhoneNumber = PhoneNumberUtil.getInstance().format(parsedNumber, PhoneNumberFormat.E164)
            mvpView?.onPhoneNumberFormatted(formattedPhoneNumber)
        } catch (e: NumberParseException) {
            TalrevanLog.addLog(e)
            mvpView?.showInvalidPhoneNumberError()
        }
    }

    fun saveEnteredPhone(nationalPhoneNumber: String) {
        authenticationManager.setSavedNationalNumber(nationalPhoneNumber)
    }

    fun verifyRecaptchaResponse(secretKey: String, tokenResult: String, nationalPhoneNumber: String) {
        val call = authenticationManager.verifyRecaptcha(secretKey, tokenResult)
                .observeOn(AndroidSchedulers.mainThread())
        // A rejected token toasts its error codes joined by commas; a failed call toasts the
        // throwable's text instead.
        val disposable = call.subscribe({ verifyResponse: VerifyResponse ->
            if (verifyResponse.success) {
                formatPhoneNumber(nationalPhoneNumber)
            } else {
                mvpView?.toastError(verifyResponse.errorCodes.joinToString())
                TalrevanLog.addLog("RECAPTCHA verify error: ${verifyResponse.errorCodes.joinToString()}")
            }
        }) { error ->
            mvpView?.toastError(error.toString())
            TalrevanLog.addLog("RECAPTCHA verify error: $error")
        }
        // Kept with the presenter's other subscriptions so it can be disposed together with them.
        compositeDisposable.add(disposable)
    }
}
