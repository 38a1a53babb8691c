/*
 * Sends every throwable it receives to Timber at error level.
 */
package com.talrevan.datamanagers

import timber.log.Timber

internal object UploadErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
