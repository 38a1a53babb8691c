/*
 * Lists what the licence-choosing screen must be able to show or do: beat summary and licence
 * list, the PayPal and coins payment controls, the coin balance, navigation to payment info, and
 * alerts for purchases that are blocked or fail. The presenter calls it through MvpView, and a
 * screen implements it.
 */
package com.talrevan.ui.buybeats.licences

import com.talrevan.models.BeatLicence
import com.talrevan.models.financial.PaymentResult
import com.talrevan.ui.base.MvpView

interface ChooseLicenceMvp: MvpView {
    fun updateBeatSummary(title: String, creator: String, coverUrl: String)
    fun updateBeatLicences(beatLicenseList: ArrayList<BeatLicence>)
    fun enablePaypalButton(enabled: Boolean)
    fun enableCoinsButton(enabled: Boolean)
    fun updateCoinBalance(balance: Int)
    fun showFirstPurchaseTooltip(show: Boolean)
    fun showPaypalButtonLoading(loading: Boolean)
    fun selectPaymentMethod(paymentMethod: String)
    fun goToPaymentInfoScreenByCurrentInfo()
    fun goToPaymentInfoScreen(paymentResult: PaymentResult)
    fun showAlreadyOwnedAlert()
    fun showExclusiveSoldAlert()
    fun showCannotBuyYourBeatAlert()
    /**
     * invalidBalance is nullable, so whoever implements this has to handle the case where no
     * balance value is passed.
     */
    fun showCoinBalanceNotEnoughError(invalidBalance: Int?)
    fun showBeatNotSellableError()
    fun showSystemErrorForBuyClicked()
    fun showEmailVerification(email: String?)
    fun showEmailSent()
    fun showTransactionCanceledMessage()
    fun launchPayPalPayment(paymentApprovalUrl: String)
    fun showSystemErrorForPaymentReturn()
}
