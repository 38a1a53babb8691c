package com.talrevan.ui.authen.signup.condition

import com.talrevan.ui.base.MvpView

/**
 * A single call that sets the checkbox and Next button for the given acceptance.
 */
interface SignUpConditionMvpView : MvpView {
    fun showAccepted(accepted: Boolean)
}
