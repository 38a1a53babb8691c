/*
 * Turns a created quest into display values for the confirmation view and supplies the user's coin
 * balance. prepareConfirmedData pushes its texts synchronously and then calls loadCoinBalance.
 * That method reuses a cached wallet balance or loads the financial details asynchronously,
 * delivering the result on the main thread. Since every view call goes through mvpView?., calling
 * before attachView silently drops the output.
 */
package com.talrevan.ui.quest.create.confirmed

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.quest.Quest
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CreateQuestConfirmedPresenter @Inject constructor(
        private val context: Context,
        private val financialManager: FinancialManager,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<CreateQuestConfirmedMvp>() {

    fun prepareConfirmedData(quest: Quest) {
        mvpView?.displayTotalAmount(quest.totalCoins.toString())
        mvpView?.displayReward(quest.reward.toString())

        mvpView?.displayImpact(Quest.calculateImpactText(quest.targetCount))

        // Any target that is not a Beat, including a null target, gets the video section title.
        mvpView?.let { mvpView ->
            val contentSectionTitle =
                    if (quest.target is Beat) context.getString(R.string.quest_create_confirmed_beat_section)
                    else context.getString(R.string.quest_create_confirmed_video_section)

            // At most one cover URL is non-null, and a target that is neither a Beat nor a Keak
            // leaves both null.
            val beatCoverUrl = if (quest.target is Beat) (quest.target as Beat).coverUrl else null
            val keakCoverUrl = if (quest.target is Keak) (quest.target as Keak).coverUrl else null

            // A null target yields empty title and username strings rather than skipping the
            // content.
            val contentTitle = quest.target?.provideTitle() ?: ""
            val contentUsername = quest.target?.provideUsername() ?: ""
            val contentIconStyle = TalrevanQuestContentView.IconStyle.NONE

            mvpView.displayTargetContent(contentSectionTitle, TalrevanQuestContentView.Data(keakCoverUrl, beatCoverUrl, contentTitle, contentUsername, contentIconStyle))
        }

        loadCoinBalance()
    }

    private fun loadCoinBalance() {
        // A cached balance is shown immediately without loading anything.
        if (financialManager.coinWalletBalance != null) {
            mvpView?.updateCoinBalance(financialManager.coinWalletBalance!!)
            return
        }

        // The subscription is added to the presenter's disposables, and an error is only logged,
        // so in that case the coin count stays hidden. A response with no balance shows 0.
        compositeDisposable.add(financialManager.loadFinancialDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ financialDetails ->
                    mvpView?.updateCoinBalance(financialDetails.coinWalletBalance ?: 0)
                }, { error -> TalrevanLog.addLog(error) }))
    }
}
