/*
 * Error callback that hands each throwable, null included, to TalrevanLog.addLog without
 * rethrowing.
 */
package com.talrevan.ui.live_chat

import com.talrevan.toolbox.logging.TalrevanLog

internal class SubscribeToPendingActionBusErrorLogger(private val receiver: Any?) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        TalrevanLog.addLog(e)
    }
}
