/*
 * Drives the quest creation form. It loads the coin balance, keeps the chosen content, reward per
 * target and target count, and pushes the derived cost and impact to the view. Choosing content
 * sets the target id and type, and these gate the confirm button. performCreation checks the
 * balance, then chains cart creation with coin payment; on success it fills the shared
 * createdQuest and navigates, and known API error codes map to specific messages. Subscriptions go
 * into compositeDisposable and view calls are null-safe, so a detached view is skipped.
 */
package com.talrevan.ui.quest.create

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.quest.create.info.CreateQuestInfoMvpView

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class CreateQuestInfoPresenter @Inject constructor(
    private val context: Context,
    private val financialManager: FinancialManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<CreateQuestInfoMvpView>() {

    /**
     * Set once the first load has started, so later refreshes use the cached balance.
     */
    private var isLoaded = false
    private var origin: String = AnalyticsConstants.Key.UNKNOWN
    private var analyticType: String = origin

    /**
     * Cost is always rewardCoins times targetCount; both start at 0, so nothing can be created
     * until both are chosen.
     */
    private var rewardCoins: Int = 0
    private var targetCount: Int = 0
    private var targetId: String? = null
    private var targetType: String? = null

    /**
     * Mutated in place by selection and creation, then handed to the confirmation screen.
     */
    private var createdQuest: Quest = Quest("")

    fun refreshCoinBalance() {
        val walletBalance = financialManager.coinWalletBalance
        // Loads from the network when there is no cached balance or on the first call; isLoaded is
        // set right away, not when the load finishes.
        if (walletBalance == null || !isLoaded) {
            loadCoinBalance()
            isLoaded = true
        } else {
            showMainLayoutAndUpdateCoinBalance(financialManager.coinWalletBalance)
        }
    }

    private fun loadCoinBalance() {
        mvpView?.showBalanceAndQuestCreationLayout(false)
        mvpView?.showLoadingProgress(true)
        compositeDisposable.add(
            financialManager
                .loadFinancialDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ financialDetails ->
                    showMainLayoutAndUpdateCoinBalance(financialDetails.coinWalletBalance)
                }, { t ->
                    TalrevanLog.addLog(t)
                    // On failure only the spinner is hidden; the main layout stays hidden.
                    mvpView?.showLoadingProgress(false)
                })
        )
    }

    fun selectTargetCount(targetCount: Int) {
        this.targetCount = targetCount
        // For example, 5 coins per target and 10 targets shows a cost of 50.
        mvpView?.updateCostNumber(rewardCoins * this.targetCount)
        mvpView?.updateImpactNumber(Quest.calculateImpactText(targetCount))
    }

    fun selectRewardCoins(rewardCoins: Int) {
        this.rewardCoins = rewardCoins
        mvpView?.updateCostNumber(rewardCoins * this.targetCount)
    }

    fun selectContent(mediaItem: IMediaItem) {
        createdQuest.target = mediaItem
        // Each cover URL is null unless the item is of that type.
        val beatData = (mediaItem as? Beat)?.coverUrl
        val keakData = (mediaItem as? Keak)?.coverUrl
        val title = mediaItem.provideTitle()
        val username = mediaItem.provideUsername()
        val iconStyle = TalrevanQuestContentView.IconStyle.ARROW
        val data = TalrevanQuestContentView.Data(keakData, beatData, title, username, iconStyle)

        when (mediaItem) {
            is Keak -> {
                targetId = mediaItem.provideId()
                targetType = "keaks"
                mvpView?.displayTargetContent(
                    context.getString(R.string.quest_create_confirmed_video_section),
                    data
                )
            }
            is Beat -> {
                targetId = mediaItem.provideId()
                targetType = "beats"
                mvpView?.displayTargetContent(
                    context.getString(R.string.quest_create_confirmed_beat_section),
                    data
                )
            }
            else -> {
                // Clearing the target disables confirm and keeps an unsupported item from being
                // submitted.
                targetId = null
                targetType = null
                mvpView?.showQuestCannotAddToContentError()
            }
        }
        enableConfirmButtonWhenContentSelected()
    }

    fun enableConfirmButtonWhenContentSelected() {
        mvpView?.enableConfirmButton(targetId != null && targetType != null)
    }

    fun performCreation() {
        // A null balance counts as 0; for example, a balance of 40 against a cost of 5 × 10 = 50
        // shows the error and stops.
        val coinsWalletBalance = financialManager.coinWalletBalance ?: 0
        if (coinsWalletBalance < this.rewardCoins * this.targetCount) {
            showBalanceNotEnoughError()
            return
        }
        val reward = rewardCoins
        val count = targetCount
        // A zero reward or count passes the balance check but creates nothing.
        if (reward > 0 && count > 0) {
            performCreation(count, reward)
        }
    }

    private fun performCreation(count: Int, reward: Int) {
        val id = targetId
        val type = targetType

        // Without selected content nothing happens and no progress is shown.
        if (id == null || type == null) {
            return
        }
        mvpView?.showPerformProgress(true)
        compositeDisposable.add(
            financialManager
                .createCartForQuest(id, type, count, reward)
                .flatMap {
                    // Payment runs only after the cart request succeeds; a failure in either step
                    // goes to the error handler below.
                    financialManager.confirmCoinsPayment()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The quest is filled in only after payment, using the values captured before
                    // the request.
                    createdQuest.targetCount = count
                    createdQuest.reward = reward
                    mvpView?.showPerformProgress(false)
                    mvpView?.goToConfirmedScreen(createdQuest)
                }, { t ->
                    TalrevanLog.addLog(t)
                    // Stays true only for the four mapped codes; other codes and non-API errors
                    // fall back to the generic message.
                    var isExceptionHandled = false
                    mvpView?.showPerformProgress(false)
                    if (t is TalrevanApiHelper.RXHttpException) {
                        isExceptionHandled = true
                        // API error codes with a dedicated message
                        when (t.talrevanApiError.code) {
                            8 -> {
                                mvpView?.showQuestInvalidTargetError()
                            }
                            1600 -> {
                                showBalanceNotEnoughError()
                            }
                            2300 -> {
                                mvpView?.showQuestAlreadyExistsError()
                            }
                            2301 -> {
                                mvpView?.showQuestCannotAddToContentError()
                            }
                            else -> {
                                isExceptionHandled = false
                            }
                        }
                    }
                    // The generic error also toasts the server message when the error is an API
                    // error carrying one.
                    if (!isExceptionHandled) {
                        mvpView?.showSystemErrorForLaunchQuestCreation()
                        (t as? TalrevanApiHelper.RXHttpException)?.talrevanApiError?.message?.let {
                            mvpView?.toastError(it)
                        }
                    }
                }
                )
        )
    }

    private fun showMainLayoutAndUpdateCoinBalance(coinWalletBalance: Int?) {
        mvpView?.showBalanceAndQuestCreationLayout(true)
        mvpView?.showLoadingProgress(false)
        mvpView?.updateCoinBalance(coinWalletBalance)
    }

    private fun showBalanceNotEnoughError() {
        // Also disables confirm; the amount shown is the full cost, rewardCoins times targetCount.
        mvpView?.showCoinBalanceNotEnough(true)
        mvpView?.enableConfirmButton(false)
        mvpView?.showCoinBalanceNotEnoughError(rewardCoins * targetCount)
    }

    fun logCreateQuestConfirmed() {
        // Maps targetType back to an analytics content type, logging anything else, including no
        // selection, as UNKNOWN; the cost is the same product used for the balance check.
        analyticsManager.logDealCreateConfirmed(
            when (targetType) {
                "keaks" -> AnalyticsConstants.ContentType.KEAK
                "beats" -> AnalyticsConstants.ContentType.BEAT
                else -> AnalyticsConstants.Key.UNKNOWN
            },
            targetId,
            rewardCoins * targetCount,
            "share",
            targetCount,
            origin
        )
    }
}
