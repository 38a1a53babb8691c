/*
 * View contract that lets the password presenter switch the sign-up primary button on or off.
 */
package com.talrevan.ui.authen.signup.password

import com.talrevan.ui.base.MvpView

interface SignUpPasswordMvpView : MvpView {
    fun enablePrimaryButton(enabled: Boolean)
}
