/*
 * View contract the presenter uses to switch the send button.
 */
package com.talrevan.ui.report

import com.talrevan.ui.base.MvpView

interface ReportOtherReasonMvp : MvpView {
    fun enableSend(isEnabled: Boolean)
}
