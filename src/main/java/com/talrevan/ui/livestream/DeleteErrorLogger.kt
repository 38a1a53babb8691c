/*
 * Records the given throwable in the app log and does nothing else.
 */
package com.talrevan.ui.livestream

import com.talrevan.toolbox.logging.TalrevanLog

internal object DeleteErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = TalrevanLog.addLog(e)
}
