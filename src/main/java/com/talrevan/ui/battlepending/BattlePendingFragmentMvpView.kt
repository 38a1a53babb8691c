/*
 * Callbacks a presenter uses to drive the pending-battle screen: bind battle data, run the
 * countdown, open the studio or close.
 */
package com.talrevan.ui.battlepending

import com.talrevan.models.Battle
import com.talrevan.ui.base.MvpView

interface BattlePendingFragmentMvpView : MvpView {
    fun bindBattle(battle: Battle?)

    fun showCancelledScreen(battle: Battle?)

    fun showCountDownFinish()

    fun updateCountdownTime(minutesLeft: Long)

    fun goToStudio(battle: Battle?)

    fun showDeclinedAlertAndClose()
}
