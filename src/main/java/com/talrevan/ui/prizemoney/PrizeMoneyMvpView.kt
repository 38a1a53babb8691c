/*
 * Declares the calls a prize page view must handle: binding the prize setup, showing the remaining
 * time and rules, switching among five prize phase displays, moving to recording, the studio or
 * sharing, and showing several kinds of error.
 */
package com.talrevan.ui.prizemoney

import android.content.Intent
import com.talrevan.models.CustomBeat
import com.talrevan.models.PrizeMoney
import com.talrevan.ui.base.MvpView

interface PrizeMoneyMvpView : MvpView {
    fun bindPrizeMoneySetup(prizeMoney: PrizeMoney)

    fun displayRemainingTime(time: Long)

    fun displayRules(prizeMoney: PrizeMoney?)

    fun onPrizeVotePhase(prizeMoney: PrizeMoney)

    fun onPrizeRecordingPhase(prizeMoney: PrizeMoney)

    fun onPrizePendingStartPhase(prizeMoney: PrizeMoney)

    fun onPrizeClosedWithWinnerPhase(prizeMoney: PrizeMoney)

    fun onPrizeClosedWaitingWinnerPhase(prizeMoney: PrizeMoney)

    fun showLoadError()

    fun showErrorCouldNotFindPrize()

    /**
     * Both arguments are nullable, so an implementation has to cope with a missing prize or a
     * missing custom beat.
     */
    fun goRecordingScreenWithCustomBeat(prizeMoney: PrizeMoney?, customBeat: CustomBeat?)

    fun showConditionOfUseDialog(prizeMoney: PrizeMoney)

    fun redirectToStudio(prizeMoney: PrizeMoney?)

    fun refreshPrizePage()

    fun showNetworkError()

    fun showVerifyNumberDialog()

    fun onBeatLiked(beatLiked: Boolean)

    fun displayPresentationVideo(url: String?)

    fun sharePrize(prizeMoney: PrizeMoney)

    fun shareNetworkError(throwable: Throwable?)

    fun onBeatShare(shareIntent: Intent)

    fun showCustombeatTranscodeProgress(show: Boolean)

    fun showInvalidFileError()
}
