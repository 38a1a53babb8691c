/*
 * Logs a failure from loading live info. On an HTTP 404 it marks the keak as disconnected by user
 * and shows that state through the presenter's view. The emergency-mode check below runs after
 * every error, 404 or not.
 */
package com.talrevan.ui.livestream

import com.talrevan.TalrevanApp
import com.talrevan.models.Keak
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog

internal class StartLoadLiveInfoErrorHandler(
    private val keak: Keak,
    private val presenter: LiveItemPresenter) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        TalrevanLog.addLog(e)
        if (e is TalrevanApiHelper.RXHttpException && e.talrevanApiError.httpCode == 404) {
            keak.liveStatus = "broadcastingDisconnectedByUser"
            presenter.keak = keak
            presenter.mvpView?.showLiveByStatus(keak)
            presenter.mvpView?.startPlayAndUpdate(keak)
        }
        // In emergency heavy mode any error stops live-info loading; the context must be a
        // TalrevanApp.
        if ((presenter.context as TalrevanApp).isEmergencyHeavyMode)
            // When liveInfoDisposable is null, nothing is disposed.
            presenter.liveInfoDisposable?.dispose()
    }
}
