/*
 * Lists the callbacks SignInResetPasswordPresenter uses to drive the reset-password screen and its
 * primary button.
 */
package com.talrevan.ui.authen.signin.resetpassword

import com.talrevan.ui.base.MvpView

interface SignInResetPasswordMvpView : MvpView {

    fun showSystemError()
    fun showResetPasswordBadEmail()
    fun showEmailFormatError()
    fun showPopupResetPasswordSent()
    fun hideErrors()

    fun enablePrimaryButton(enable: Boolean)
}
