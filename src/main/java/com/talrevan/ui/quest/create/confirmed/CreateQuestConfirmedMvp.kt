/*
 * The contract the presenter uses to push formatted quest figures, target content and the coin
 * balance into the confirmation screen.
 */
package com.talrevan.ui.quest.create.confirmed

import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.ui.base.MvpView

interface CreateQuestConfirmedMvp : MvpView {

    fun displayTotalAmount(amountText: String)
    fun displayReward(rewardText: String)
    fun displayImpact(impactText: String)
    fun displayTargetContent(title: String, contentData: TalrevanQuestContentView.Data)

    fun updateCoinBalance(coinBalance: Int)
}
