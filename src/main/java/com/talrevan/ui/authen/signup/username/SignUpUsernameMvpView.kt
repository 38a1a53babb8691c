/*
 * Callbacks the username presenter uses to set button state, show errors and deliver an accepted
 * name.
 */
package com.talrevan.ui.authen.signup.username

import com.talrevan.ui.base.MvpView

interface SignUpUsernameMvpView : MvpView {
    
    fun enablePrimaryButton(enabled: Boolean)

    fun hideErrors()

    fun onUsernameValid(username: String)
    
    fun showUsernameAlreadyTakenError()
    
    fun showUsernameForbiddenError()
}
