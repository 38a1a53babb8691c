/*
 * Declares the callbacks a sign-in fragment uses to reach its host: saving its tag, back
 * navigation, primary and secondary button state, and forwarding sign-in, phone-verification,
 * country-selection and password-reset actions.
 */
package com.talrevan.ui.authen.signin

interface SignInFragmentListener {

    fun saveCurrentFragmentTag(tag: String)

    fun showNavigationBackInsteadOfExit(show: Boolean)

    fun requestPhoneVerificationForSignIn(formattedPhoneNumber: String)
    fun logPhoneCodeResend()
    fun goToChooseCountry()

    fun updatePrimaryButtonText(text: String)
    fun enablePrimaryButton(enable: Boolean)

    fun updateSecondaryButtonText(text: String)
    fun showSecondaryButton(show: Boolean)

    fun performSignIn(email: String, password: String)
    fun sendVerificationCode(phoneNumber: String)
    fun goToResetPassword(email: String)
}
