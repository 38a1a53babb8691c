/*
 * Holds the e-mail step's logic. It prefills the field from the address stored on
 * AuthenticationManager, enables the primary button for any non-empty text, and checks the address
 * against the Android e-mail pattern. A valid address is stored back and reported, and an invalid
 * one shows a format error.
 */
package com.talrevan.ui.authen.signup.emailphone

import android.util.Patterns
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

/**
 * Checks the e-mail's format; whether it is taken is asked by the sign-up host.
 */
class EmailFormPresenter @Inject constructor(private val userManager: UserManager,
                                             private val authenticationManager: AuthenticationManager) : BasePresenter<EmailFormMvpView>() {

    fun checkAndFillEmail() {
        // Does nothing when no e-mail is saved, leaving the field as it is.
        authenticationManager.savedEmail?.let { mvpView?.fillEmailForm(it) }
    }

    fun onEmailChanges(email: String) {
        mvpView?.hideErrors()
        // Only emptiness counts here. A text of "  " enables the button, and the format check
        // happens only on Go, after trimming.
        mvpView?.enablePrimaryButton(email.isNotEmpty())
    }

    fun validateEmailFormat(email: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Saved only when the format matches, so a later checkAndFillEmail prefills only an
            // address that passed this check.
            authenticationManager.savedEmail = email
            mvpView?.onEmailFormatValid(email)
        } else {
            mvpView?.showEmailFormatError()
        }
    }
}
