/*
 * Error callback that hands every throwable, null included, to TalrevanLog.addLog.
 */
package com.talrevan.ui.live_chat

import com.talrevan.toolbox.logging.TalrevanLog

internal object StartLoadCommentsErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        TalrevanLog.addLog(e)
    }
}
