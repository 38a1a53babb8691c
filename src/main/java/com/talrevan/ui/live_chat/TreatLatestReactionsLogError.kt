/*
 * Passes every error it receives to TalrevanLog.addLog and returns Unit.
 */
package com.talrevan.ui.live_chat

import com.talrevan.toolbox.logging.TalrevanLog

internal object TreatLatestReactionsLogError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        TalrevanLog.addLog(throwable)
    }
}
