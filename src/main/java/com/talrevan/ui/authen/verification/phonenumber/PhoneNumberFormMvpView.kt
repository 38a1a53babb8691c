/*
 * Defines what the phone number presenter can ask its view to do: show or clear errors, fill the
 * form, pass on the formatted number and toggle the button.
 */
package com.talrevan.ui.authen.verification.phonenumber

import com.talrevan.ui.base.MvpView

interface PhoneNumberFormMvpView : MvpView {
    fun hideErrors()
    fun displayRegionRelatedInfo(regionCode: String)
    fun displayNationalNumber(nationalNumber: String)
    fun showInvalidPhoneNumberError()
    fun onPhoneNumberFormatted(formattedPhoneNumber: String)
    fun enablePrimaryButton(enabled: Boolean)
    fun toastError(msg: String)
}
