/*
 * Defines the callbacks the confirmation presenter uses to drive its screen: progress and layout
 * visibility, filling one of two payment cards, error reports that end the screen, download
 * prompts, the account-or-purchases choice and the coin balance.
 */
package com.talrevan.ui.buybeats.confirmed

import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.ui.base.MvpView

interface BuyBeatConfirmedMvp : MvpView {
    fun updatePaymentInfo(paymentData: BeatPaymentInfo.BeatPaymentData)

    fun updatePaymentInfoCoins(paymentData: BeatPaymentInfoCoins.BeatPaymentData)

    fun showBeatConfirmedLayout(visible: Boolean)

    fun showProgress(visible: Boolean)

    fun showErrorAndClose()

    fun showLoadItemError()

    fun showRevokedTokenError()

    fun showDownloadingMessage()

    fun showDownloadFilesCurtain(item: PurchaseCartItem)

    fun showCreateAccountButton()

    fun showCreateAccountParagraph()

    fun showSeeMyPurchaseButton()

    fun showBeatAvailableParagraph()

    fun redirectToMyProfile()

    fun updateCoinBalance(balance: Int)
}
