/*
 * Calls a presenter makes on the email form: prefill it, clear errors, toggle the main button and
 * report the format check.
 */
package com.talrevan.ui.authen.signup.emailphone

import com.talrevan.ui.base.MvpView

interface EmailFormMvpView : MvpView {
    fun fillEmailForm(email: String)
    fun hideErrors()
    fun enablePrimaryButton(enabled: Boolean)
    fun showEmailFormatError()
    fun onEmailFormatValid(email: String)
}
