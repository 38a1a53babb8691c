package com.talrevan.ui.quest.dashboard

import com.talrevan.ui.base.MvpView

/**
 * Callback through which the presenter hands over the coin balance.
 */
interface QuestDashboardPagerMvpView : MvpView {
    fun updateCoinBalance(coinBalance: Int)
}
