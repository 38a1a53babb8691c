/*
 * Decides when the password step's primary button is enabled and logs analytics for the step. The
 * view is reached through the nullable mvpView, so calls made while no view is attached do
 * nothing.
 */
package com.talrevan.ui.authen.signup.password

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class SignUpPasswordPresenter @Inject constructor(private val analyticsManager: AnalyticsManager) : BasePresenter<SignUpPasswordMvpView>() {
    fun onPasswordChanges(password: String) {
        // Any non-empty text enables the button: "a" gives true and "" gives false; no strength
        // rule applies.
        mvpView?.enablePrimaryButton(password.length > 0)
    }

    fun logSignUpPasswordNext() {
        analyticsManager.logSignUpPasswordNext()
    }

    fun logSignUpPasswordShow(visible: Boolean) {
        analyticsManager.logSignUpPasswordShow(visible)
    }
}
