/*
 * Logs a failure to load a keak's live info. On an HTTP 404 it marks the keak as disconnected by
 * user and pushes it to the presenter and its view.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.Keak
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog

internal class LoadKeakInfoErrorHandler(
  private val keak: Keak,
  private val presenter: LiveItemPresenter) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    TalrevanLog.addLog(e)
    // Any other error, including other HTTP codes, is only logged.
    if (e is TalrevanApiHelper.RXHttpException && e.talrevanApiError.httpCode == 404) {
      keak.liveStatus = "broadcastingDisconnectedByUser"
      presenter.keak = keak
      presenter.mvpView?.showLiveByStatus(keak)
      presenter.mvpView?.startPlayAndUpdate(keak)
    }
  }
}
