package com.talrevan.ui.share

import com.talrevan.toolbox.logging.TalrevanLog

/**
 * Error callback that only records the throwable to TalrevanLog.
 */
internal class MediaProcessingErrorLogger(private val receiver: Any?) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        TalrevanLog.addLog(e)
    }
}
