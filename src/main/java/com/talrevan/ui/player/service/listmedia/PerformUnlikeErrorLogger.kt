package com.talrevan.ui.player.service.listmedia

import com.talrevan.toolbox.logging.TalrevanLog

internal class PerformUnlikeErrorLogger : (Throwable) -> Unit {
    /**
     * Sends the error to TalrevanLog rather than rethrowing it.
     */
    override fun invoke(e: Throwable) {
        TalrevanLog.addLog(e)
    }
}
