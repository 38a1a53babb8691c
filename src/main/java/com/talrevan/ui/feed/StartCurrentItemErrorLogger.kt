package com.talrevan.ui.feed

import com.talrevan.toolbox.logging.TalrevanLog

/**
 * Every Throwable passed in is forwarded to TalrevanLog, nothing else.
 */
internal object StartCurrentItemErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        TalrevanLog.addLog(throwable)
    }
}
