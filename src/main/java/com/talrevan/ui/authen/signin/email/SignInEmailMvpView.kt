/*
 * Callbacks the sign-in presenter uses to drive the email form and trigger sign-in.
 */
package com.talrevan.ui.authen.signin.email

import com.talrevan.ui.base.MvpView

interface SignInEmailMvpView : MvpView {

    fun enablePrimaryButton(enable: Boolean)

    fun hideErrors()

    fun showEmailFormatError()

    fun fillEmailForm(email: String)

    fun performSignIn()
}
