/*
 * Error callback that records the given throwable to TalrevanLog and rethrows nothing.
 */
package com.talrevan.ui.share

import com.talrevan.toolbox.logging.TalrevanLog

internal class ClearSubscriptionErrorLogger(private val receiver: Any?) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        TalrevanLog.addLog(e)
    }
}
