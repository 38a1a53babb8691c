/*
 * Contract through which the presenter toggles the activity's send button.
 */
package com.talrevan.ui.livestream

import com.talrevan.ui.base.MvpView

interface FloatingInputMvpView : MvpView {

    fun enableSendButton(enableButton: Boolean)

}
