/*
 * Loads a battle, decides whether to close on a declined state or show it with a countdown to its
 * pending deadline, and lets the view refuse the invitation or open the studio. bindBattle must
 * deliver a battle before refuseInvitation or redirectToStudio can act, since both read the stored
 * battle. The single CountDownTimer is replaced on each startTimer and cancelled on detach, so
 * ticks never outlive the view.
 */
package com.talrevan.ui.battlepending

import android.os.CountDownTimer
import android.text.TextUtils

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.Battle
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class BattlePendingFragmentPresenter @Inject
constructor(private val mBattleManager: BattleManager, private val mAnalyticsManager: AnalyticsManager) :
        BasePresenter<BattlePendingFragmentMvpView?>() {

    // Last battle delivered by bindBattle; refuseInvitation dereferences it with !!, so it must be
    // set before that call, while redirectToStudio does nothing when it is null.
    private var mBattle: Battle? = null
    private var mCountDownTimer: CountDownTimer? = null

    fun bindBattle(battleId: String?) {
        // A null or empty id returns without any request, leaving the stored battle unchanged.
        if (TextUtils.isEmpty(battleId)) return

        compositeDisposable.add(
                mBattleManager.getBattle(battleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ it: IMediaItem? ->
                            mBattle = it as Battle
                            // A declined battle closes the screen without starting a countdown;
                            // any other state starts the timer before the view is bound.
                            if ("declined" == it.state) {
                                mvpView?.showDeclinedAlertAndClose()
                            } else {
                                startTimer(mBattle)
                                mvpView?.bindBattle(mBattle)
                            }
                        }, { TalrevanLog.addLog(it) })
        )
    }

    // On success the cancelled screen is shown on the main thread with the stored battle; errors
    // are only logged.
    fun refuseInvitation() {
        compositeDisposable.add(
                mBattleManager.refuseInvitation(mBattle!!.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ mvpView?.showCancelledScreen(mBattle) }, { TalrevanLog.addLog(it) }))
    }

    fun startTimer(battle: Battle?) {
        // Clearing first keeps at most one countdown running.
        cancelCounter()
        var timeToDeadline: Long = 0
        if (battle!!.pendingUntil != null) {
            // Milliseconds from now to pendingUntil, both read in UTC; a deadline 90 s ahead gives
            // 90000, and a missing pendingUntil leaves 0.
            timeToDeadline = ISODateTimeFormat.dateTimeParser().withZoneUTC()
                    .parseDateTime(battle.pendingUntil).millis - DateTime(DateTimeZone.UTC).millis
        }
        // Zero means there is no deadline to count to, so the finished state is shown at once.
        if (timeToDeadline != 0L) {
            // Ticks every 200 ms, passing the remaining milliseconds to the view.
            mCountDownTimer = object : CountDownTimer(timeToDeadline, 200) {
                override fun onTick(millisUntilFinished: Long) {
                    mvpView?.updateCountdownTime(millisUntilFinished)
                }

                override fun onFinish() {
                    // Drops the reference so a later startTimer or detachView finds nothing to
                    // cancel.
                    cancelCounter()
                    mvpView?.showCountDownFinish()
                }
            }
            mCountDownTimer!!.start()
        } else {
            mvpView?.showCountDownFinish()
        }
    }

    private fun cancelCounter() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    override fun detachView() {
        // Stops the timer before detaching so ticks no longer reach a view that is gone.
        cancelCounter()
        super.detachView()
    }

    fun redirectToStudio() {
        mBattle?.let { mvpView?.goToStudio(it) }
    }

    fun logBattleInvitationClicked(accepted: Boolean) {
        mAnalyticsManager.logBattleInvitationClicked(accepted)
    }

    fun logOpenStudio() {
        // The studio opening is always tagged with the notification origin.
        mAnalyticsManager.logOpenStudio(AnalyticsConstants.Origin.NOTIFICATION)
    }
}
