/*
 * Logs any throwable it receives through Timber as an error, without rethrowing.
 */
package com.talrevan.ui.player.service.listmedia

import timber.log.Timber

internal object LoadMoreMediaItemsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
