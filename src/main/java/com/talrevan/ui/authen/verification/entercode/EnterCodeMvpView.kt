/*
 * View contract for the code entry screen: phone number display, error clearing and button state.
 */
package com.talrevan.ui.authen.verification.entercode

import com.talrevan.ui.base.MvpView

interface EnterCodeMvpView : MvpView {

    fun displayNationalNumber(nationalNumber: String)

    fun hideErrors()

    fun enablePrimaryButton(enabled: Boolean)
}
