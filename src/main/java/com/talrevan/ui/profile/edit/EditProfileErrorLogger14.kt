package com.talrevan.ui.profile.edit

import com.talrevan.toolbox.logging.TalrevanLog

/**
 * Passes every Throwable to TalrevanLog wherever a (Throwable) -> Unit handler fits.
 */
internal object EditProfileErrorLogger14 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        TalrevanLog.addLog(throwable)
    }
}
