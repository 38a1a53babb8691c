/*
 * Lists the calls BuyCoinsPresenter makes to the coin-buying screen, which BuyCoinsActivity
 * implements: the bundle list, progress and balance visibility, the balance value, the PayPal
 * launch and the result messages.
 */
package com.talrevan.ui.buycoins

import com.talrevan.models.financial.CoinPackage
import com.talrevan.ui.base.MvpView

/**
 * View interface for buying coins activity
 */
interface BuyCoinsMvpView : MvpView {

    fun displayCoinPackages(coinPackages: List<CoinPackage>)

    fun showPackagesProgressBar(show: Boolean)

    fun showBalanceProgressBar(show: Boolean)

    fun showBalance(show: Boolean)

    /**
     * A null balance sets the balance text to null.
     */
    fun updateCoinBalance(balance: Int?)

    fun showFilter(show: Boolean)

    fun launchPayPalPayment(paymentApprovalUrl: String)

    fun showTransactionCanceledMessage()

    fun showSystemErrorForBuyClicked()

    fun showConfirmed(coinsAmount: Int)
}
