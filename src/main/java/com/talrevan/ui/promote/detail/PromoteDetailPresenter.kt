/*
 * Runs a screen where the user spends coins to promote a video or beat. bindContent records the
 * target and shows its preview. loadPrices fetches the coin-to-view rate and sets the selection to
 * 10 coins, and selectAmount turns each chosen amount into an estimated view count.
 * performPromotion checks the cached wallet balance, then creates a sponsoring cart and confirms
 * the coin payment in order, and maps three API error codes to specific messages. Network results
 * are observed on the main thread and added to the base presenter's compositeDisposable, and
 * bindContent and loadPrices must run before performPromotion because the target fields start null
 * and the multiplier starts at zero.
 */
package com.talrevan.ui.promote.detail

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The context supplies the localized title strings, and financialManager supplies prices, the
 * wallet balance, cart creation and payment confirmation.
 */
class PromoteDetailPresenter @Inject constructor(private val context: Context,
                                                 private val financialManager: FinancialManager,
                                                 private val analyticsManager: AnalyticsManager) : BasePresenter<PromoteDetailMvpView>() {

    private var targetId: String? = null // keak or beat ID
    private var targetType: String? = null // keaks or beats
    private var selectedCoinAmount: Int = 0
    /**
     * This holds the number of views bought per coin, and it stays 0 until loadPrices succeeds, so
     * any amount selected before then shows 0 views.
     */
    private var coinToViewMultiplier: Int = 0
    /**
     * This flag makes the first refreshCoinBalance call fetch from the network even when
     * financialManager already holds a cached balance.
     */
    private var isLoaded: Boolean = false
    private var origin: String? = AnalyticsConstants.Key.UNKNOWN
    private var analyticType: String = AnalyticsConstants.Key.UNKNOWN
    /**
     * This starts as true and is only replaced when bindContent receives a Beat or a Keak.
     */
    private var isMyContent: Boolean = true

    fun bindContent(mediaItem: IMediaItem, origin: String?) {
        targetId = mediaItem.provideId()
        this.origin = origin
        // In the else branch targetType stays null, so a later performPromotion call does nothing.
        when (mediaItem) {
            is Beat -> {
                targetType = "beats"
                analyticType = AnalyticsConstants.ContentType.BEAT
                isMyContent = mediaItem.isMine
                val mainTitle = when (isMyContent) {
                    true -> context.getString(R.string.promote_beat_title)
                    false -> context.getString(R.string.promote_other_beat_title)
                }
                val secondaryTitle = context.getString(R.string.promote_beat_product_title)
                mvpView?.displayBeatPreview(mediaItem)
                mvpView?.updatePageTitleAndProduct(mainTitle, secondaryTitle)
            }
            is Keak -> {
                targetType = "keaks"
                analyticType = AnalyticsConstants.ContentType.KEAK
                // Ownership of a Keak is decided from its author id, which may be null when there
                // is no author.
                isMyContent = UserManager.isMe(mediaItem.author?.id)
                val mainTitle = when (isMyContent) {
                    true -> context.getString(R.string.promote_video_title)
                    false -> context.getString(R.string.promote_other_video_title)
                }
                val secondaryTitle = context.getString(R.string.promote_video_product_title)
                mvpView?.displayKeakPreview(mediaItem)
                mvpView?.updatePageTitleAndProduct(mainTitle, secondaryTitle)
            }
            else -> {
                TalrevanLog.addLog(IllegalArgumentException("sponsor media item unknown $targetId"))
                mvpView?.showLoadError()
            }
        }
    }

    fun loadPrices() {
        mvpView?.showLoadingProgress(isLoading = true)
        mvpView?.showPromoteLayout(isShown = false)

        compositeDisposable.add(financialManager.getSponsoringPrices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { pricesDetail ->
                            mvpView?.showLoadingProgress(isLoading = false)
                            // Integer division drops the remainder: viewCount 5000 with price 10
                            // gives 500 views per coin, while viewCount 1050 with price 100 gives
                            // 10.
                            coinToViewMultiplier = pricesDetail.viewCount / pricesDetail.price
                            mvpView?.buildSeekBar(10, 1000, 10)
                            // Each successful load resets the selection to 10 coins and overwrites
                            // any amount chosen earlier.
                            selectAmount(selectedCoinAmount = 10)
                            mvpView?.showPromoteLayout(isShown = true)
                        },
                        { error ->
                            TalrevanLog.addLog(error)
                            mvpView?.showLoadingProgress(isLoading = false)
                            mvpView?.showLoadError()
                        }))
    }

    fun refreshCoinBalance() {
        val balance = financialManager.coinWalletBalance
        // The network is used when no balance is cached or on the first call; after that the
        // cached value is shown straight away.
        if (balance == null || !isLoaded) {
            loadCoinBalance()
            isLoaded = true
        } else {
            showAndUpdateCoinBalance(balance)
        }
    }

    private fun loadCoinBalance() {
        mvpView?.showBalance(show = false)
        // On failure the error is only logged, and the balance stays hidden because it was hidden
        // just above.
        compositeDisposable.add(financialManager.loadFinancialDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { financialDetails ->
                            val balance = financialDetails.coinWalletBalance
                            showAndUpdateCoinBalance(balance)
                        },
                        { error ->
                            TalrevanLog.addLog(error)
                        })
        )
    }

    fun selectAmount(selectedCoinAmount: Int) {
        this.selectedCoinAmount = selectedCoinAmount
        // For example, 10 coins at 500 views per coin display 5000 views.
        val calculatedVisibleCount = selectedCoinAmount * coinToViewMultiplier
        mvpView?.updatePromoteVisibleNumber(calculatedVisibleCount)
    }

    fun performPromotion() {
        // A missing balance counts as 0, so any positive selection shows the not-enough error, and
        // a selection of 0 falls through both branches and does nothing.
        val coinBalance = financialManager.coinWalletBalance ?: 0
        if (coinBalance < selectedCoinAmount) {
            showBalanceNotEnoughError()
        } else if (selectedCoinAmount > 0) {
            performPromotion(selectedCoinAmount)
        }
    }

    private fun performPromotion(amount: Int) {
        fun showErrorAndReset() {
            mvpView?.showSystemErrorForLaunchPromotion()
        }

        val id = targetId
        val type = targetType

        // This returns silently when bindContent did not recognise the media item.
        if (id != null && type != null) {
            mvpView?.showPerformProgress(isPerforming = true)
            // The requested view count comes from the same multiplier the user saw, so it matches
            // the number displayed.
            compositeDisposable.add(financialManager.createCartForSponsoring(id, type, amount, amount * coinToViewMultiplier)
                    .flatMap {
                        financialManager.confirmCoinsPayment()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                mvpView?.showPerformProgress(false)
                                mvpView?.showSuccessAndFinish()
                            },
                            { error ->
                                TalrevanLog.addLog(error)
                                mvpView?.showPerformProgress(false)
                                // This flag records whether one of the specific messages was
                                // shown, so the generic system error is skipped in that case.
                                var isApiKnownError = false

                                // API error codes: 1600 balance too low, 2200 already sponsored, 2202 stopped by admin
                                if (error is TalrevanApiHelper.RXHttpException) {
                                    when (error.talrevanApiError.code) {
                                        1600 -> {
                                            isApiKnownError = true
                                            showBalanceNotEnoughError()
                                        }

                                        2200 -> {
                                            isApiKnownError = true
                                            showAlreadyInSponsoringError()
                                        }

                                        2202 -> {
                                            isApiKnownError = true
                                            showSponsorStoppedByAdminError()
                                        }
                                    }
                                }

                                // Any other code, and any error that is not an API HTTP error,
                                // falls back to the generic message.
                                if (!isApiKnownError)
                                    showErrorAndReset()
                            }))
        }
    }

    private fun showAndUpdateCoinBalance(balance: Int?) {
        mvpView?.showBalance(show = true)
        mvpView?.updateCoinBalance(balance)
    }

    private fun showBalanceNotEnoughError() {
        mvpView?.showCoinBalanceNotEnough(show = true)
        mvpView?.enableConfirmButton(isEnabled = false)
        // This passes the selected coin amount, not the wallet balance.
        mvpView?.showCoinBalanceNotEnoughError(currentCoin = selectedCoinAmount)
    }

    private fun showAlreadyInSponsoringError() {
        mvpView?.showAlreadyInSponsoringError()
    }

    private fun showSponsorStoppedByAdminError() {
        mvpView?.showSponsorStoppedByAdminError()
    }

    fun logContentPromoteConfirmed() {
        // The content type is worked out again from targetType, which bindContent always sets
        // together with analyticType, and it falls back to UNKNOWN when no target was bound.
        analyticsManager.logContentPromoteConfirmed(when (targetType) {
            "keaks" -> AnalyticsConstants.ContentType.KEAK
            "beats" -> AnalyticsConstants.ContentType.BEAT
            else -> AnalyticsConstants.Key.UNKNOWN
        }, targetId, selectedCoinAmount, origin, isMyContent)
    }

    companion object
}
