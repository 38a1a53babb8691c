/*
 * Declares the view callbacks the sign-in presenter uses for progress, success, navigation to code
 * entry, and the specific sign-in and phone-verification errors it maps from server codes.
 */
package com.talrevan.ui.authen.signin

import com.talrevan.ui.base.MvpView

interface SignInMvpView : MvpView {

    fun showProgress(show: Boolean)

    fun onSignInSucceed()

    fun showSystemErrorForSignIn()
    fun showEmailPasswordMatchError()
    fun accountSuspendedByTalrevan()
    fun accountSuspendedByUser(days: Int)
    fun showPhoneVerificationFailed(reachedMaxFailCount: Boolean)

    fun showSystemErrorForRequestPhoneVerification()
    fun showInvalidPhoneNumberError()

    fun goToEnterCode()

}
