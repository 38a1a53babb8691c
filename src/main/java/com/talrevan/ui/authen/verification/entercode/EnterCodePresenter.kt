/*
 * Drives the code entry view from the saved national number and from each change to the typed
 * code.
 */
package com.talrevan.ui.authen.verification.entercode

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class EnterCodePresenter @Inject constructor(
    private val authenticationManager: AuthenticationManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<EnterCodeMvpView>() {


    fun checkAndSetPhoneNumber() {
        val nationalNumber = authenticationManager.getSavedNationalNumber()
        if (nationalNumber != null) {
            mvpView?.displayNationalNumber(nationalNumber)
        }
    }

    /**
     * Runs on every keystroke: any shown error is cleared and the button is enabled once at least
     * one character is present, e.g. "1" enables it and "" disables it.
     */
    fun onEnterCodeChanges(challengeCode: String) {
        mvpView?.hideErrors()
        mvpView?.enablePrimaryButton(challengeCode.isNotEmpty())
    }
}
