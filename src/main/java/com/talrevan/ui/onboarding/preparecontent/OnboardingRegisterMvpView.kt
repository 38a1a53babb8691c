/*
 * Callbacks the register presenter uses to end the loader or report failure.
 */
package com.talrevan.ui.onboarding.preparecontent

import com.talrevan.ui.base.MvpView

interface OnboardingRegisterMvpView : MvpView {
    fun playLoaderEndingPhase()
    fun showSystemErrorForCreateAccount()
}
