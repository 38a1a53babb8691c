/*
 * Error callback that records a Throwable through TalrevanLog.addLog and does nothing else.
 */
package com.talrevan.ui.contentdetail

import com.talrevan.toolbox.logging.TalrevanLog

private object LogErrorOnViewCreated9 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        TalrevanLog.addLog(throwable)
    }
}
