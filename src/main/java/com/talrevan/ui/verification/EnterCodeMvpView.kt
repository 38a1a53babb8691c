/*
 * Callbacks EnterCodePresenter uses to update the code entry screen: errors, progress, button
 * state, phone number and success.
 */
package com.talrevan.ui.verification

import com.talrevan.ui.base.MvpView

interface EnterCodeMvpView : MvpView {
    fun onVerificationFailed(maxFailed: Boolean)
    fun showProgress(loading: Boolean)
    fun onVerified()
    fun hideErrors()
    fun enablePrimaryButton(active: Boolean)
    fun displayNationalNumber(nationalNumber: String)
}
