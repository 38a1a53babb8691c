/*
 * Callback through which the presenter reports a successful account suspension.
 */
package com.talrevan.ui.settings.deleteaccount

import com.talrevan.ui.base.MvpView

interface DeleteAccountMvpView : MvpView {
    fun suspendAccountSuccessful()
}
