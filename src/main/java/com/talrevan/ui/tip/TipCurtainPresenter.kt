/*
 * Drives a tipping panel: it shows the coin wallet balance, keeps the amount the user picks and
 * the target passed to bindContent, sends the tip through FinancialManager and reports success, a
 * not-enough-coins error or a generic error to the view. bindContent must run before
 * performDonation, because the tip request is only issued when targetId and targetType are set.
 * The analytics calls reuse the bound values and the current selected amount.
 */
package com.talrevan.ui.tip

import android.content.Context

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class TipCurtainPresenter @Inject constructor(
    private val context: Context,
    private val financialManager: FinancialManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<TipCurtainMvpView>() {

    /**
     * Zero means no amount has been chosen yet; performDonation skips any value that is not
     * positive.
     */
    private var selectedAmount =0
    private var targetId: String? = null
    private var targetType: String? = null
    private var contentType: String? = null
    private var userId: String? = null
    private var origin: String? = null

    fun bindContent(targetId: String?, targetType: String?, contentType:String?, userId: String?, origin: String?) {
        this.targetId = targetId
        this.targetType = targetType
        this.contentType = contentType
        this.userId = userId
        this.origin = origin
    }

    fun loadWalletBalance() {
        // Shows the cached balance at once, then replaces it with the fetched one; a failed fetch
        // is only logged, so the cached value stays on screen.
        mvpView?.updateCoinBalance(financialManager.coinWalletBalance)

        compositeDisposable.add(financialManager.loadFinancialDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ financialDetails ->
                mvpView?.updateCoinBalance(financialDetails.coinWalletBalance ?: 0)
            }, { t ->
                TalrevanLog.addLog(t)
            }))
    }

    fun selectAmount(amount: Int) {
        this.selectedAmount = amount
    }

    fun performDonation() {
        if(selectedAmount > 0) {
            performDonation(selectedAmount)
        }
    }

    /**
     * The confirm layout is swapped for a progress indicator before the request, and both result
     * branches turn the progress off again.
     */
    private fun performDonation(amount: Int) {
        selectedAmount = amount
        mvpView?.showConfirmLayout(false)
        mvpView?.showDonationProgress(true)

        if(targetId != null && targetType != null) {
            compositeDisposable.add(financialManager.sendTip(targetId!!, targetType!!, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    logCoinsSpent(amount)
                    mvpView?.showDonationProgress(false)
                    mvpView?.showDonationSucceed(amount)
                }, { t ->
                    TalrevanLog.addLog(t)
                    mvpView?.showDonationProgress(false)
                    var performed = false
                    // API error code 1600: not enough coins in the wallet
                    if(t is TalrevanApiHelper.RXHttpException &&
                        t.talrevanApiError.code == 1600) {
                        mvpView?.showCoinBalanceNotEnoughError()
                        performed = true
                    }
                    // Any other failure, including errors that are not HTTP errors, falls back to
                    // the generic system error.
                    if (!performed) {
                        mvpView?.showSystemErrorForDonation()
                    }
                }))
        }
    }

    private fun logCoinsSpent(amount: Int) {
        analyticsManager.logCoinsSpendOnTip(targetId, userId, amount)
    }

    fun logTipBundleClicked(index: Int) {
        analyticsManager.logTipBundleClicked(contentType, targetId, index, origin)
    }

    fun logTipConfirmed() {
        // Reports selectedAmount, so it reflects the last selectAmount call, or 0 if there was
        // none.
        analyticsManager.logTipConfirmed(contentType, targetId, selectedAmount, origin)
    }

    fun logTipDeclined() {
        analyticsManager.logTipDeclined(contentType, targetId, selectedAmount, origin)
    }

}
