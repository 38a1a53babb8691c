/*
 * Callbacks that update the export screen: button state, feedback dialogs and email validation
 * results.
 */
package com.talrevan.ui.settings.userdata

import androidx.annotation.StringRes
import com.talrevan.ui.base.MvpView

interface UserDataMvpView : MvpView {
    fun updateUI()
    fun showSuccessfulFeedBackDialog()
    fun showProcessingFeedBackDialog()
    fun onEmailError(@StringRes messageResId: Int)
    fun onEmailValid()
}
