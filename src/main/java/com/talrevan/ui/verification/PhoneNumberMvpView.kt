/*
 * Callbacks the phone-number presenter uses to drive the screen: field contents, error messages,
 * progress, button state, toasts, and moving on to code entry.
 */
package com.talrevan.ui.verification

import com.talrevan.ui.base.MvpView

interface PhoneNumberMvpView : MvpView {
    fun showProgress(show: Boolean)
    fun displayRegionRelatedInfo(regionCode: String)
    fun displayNationalNumber(nationalNumber: String)
    fun enablePrimaryButton(enabled: Boolean)
    fun toastError(msg: String)
    fun showInvalidPhoneNumberError()
    fun showPhoneNumberAlreadyAssociatedError()
    fun showPhoneNumberAlreadyRegisteredError()
    fun hideErrors()
    fun goToEnterCode()
}
