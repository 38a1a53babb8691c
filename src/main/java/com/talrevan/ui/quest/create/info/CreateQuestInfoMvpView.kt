/*
 * Contract the presenter uses to drive the quest-creation info screen: shown content, balance,
 * cost and impact numbers, confirm button and progress states, navigation to the confirmed screen,
 * and error popups or toasts. Nullable balances mean the balance is unknown.
 */
package com.talrevan.ui.quest.create.info

import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.MvpView

interface CreateQuestInfoMvpView : MvpView {
    fun displayTargetContent(title: String, contentData: TalrevanQuestContentView.Data)
    fun showBalanceAndQuestCreationLayout(visible: Boolean)
    fun updateCoinBalance(balance: Int?)
    fun showCoinBalanceNotEnough(notEnough: Boolean)
    fun enableConfirmButton(enabled: Boolean)
    fun showPerformProgress(show: Boolean)
    fun showLoadingProgress(show: Boolean)
    fun updateCostNumber(cost: Int)
    fun updateImpactNumber(impactNumberText: String)
    fun goToConfirmedScreen(createdQuest: Quest)
    fun showCoinBalanceNotEnoughError(balance: Int?)
    fun showQuestAlreadyExistsError()
    fun showSystemErrorForLaunchQuestCreation()
    fun showQuestCannotAddToContentError()
    fun showQuestInvalidTargetError()
    fun toastError(msg: String)
}
