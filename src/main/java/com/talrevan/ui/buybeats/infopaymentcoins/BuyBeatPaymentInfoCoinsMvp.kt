/*
 * Defines the callbacks the presenter uses to drive the coin-payment screen: filling payment data,
 * loading and button states, navigation after payment, error dialogs, purchase logging and the
 * coin balance shown in the navigation bar.
 */
package com.talrevan.ui.buybeats.infopaymentcoins

import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.ui.base.MvpView

interface BuyBeatPaymentInfoCoinsMvp : MvpView {
    fun updatePaymentInfo(paymentData: BeatPaymentInfoCoins.BeatPaymentData)

    fun showDisabledFields(email: String?)

    fun showPaymentInfoLayout(show: Boolean)

    fun showLoading(show: Boolean)

    fun showButtonProgress(show: Boolean)

    fun enableConfirmButton(enabled: Boolean)

    fun goToBuyBeatConfirmedPage(paymentId: String)

    fun showSystemErrorForConfirmPayment()

    fun logMarketplacePurchaseSuccess()

    fun logMarketplacePurchaseCancel()

    fun showCoinBalanceNotEnoughError(balance: Int?)

    fun showExclusiveSoldAlert()

    fun updateCoinBalance(balance: Int)
}
