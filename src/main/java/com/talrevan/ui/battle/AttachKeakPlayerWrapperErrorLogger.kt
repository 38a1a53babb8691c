package com.talrevan.ui.battle

import com.talrevan.toolbox.logging.TalrevanLog

/**
 * Error callback that only logs the throwable through TalrevanLog, never rethrowing.
 */
internal object AttachKeakPlayerWrapperErrorLogger : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        TalrevanLog.addLog(it)
    }
}
