/*
 * Callbacks a presenter uses to drive the wallet screen: balance and sum, progress bar, buy-coins
 * navigation and email-verification popups.
 */
package com.talrevan.ui.mywallet

import com.talrevan.ui.base.MvpView

interface MyWalletMvpView : MvpView {
    fun openBuyCoins()
    fun showBalance(show : Boolean)
    fun updateCoinBalance(balance : Int?)
    fun updateCheckoutSum(sum : Int?)
    fun showCheckoutAsEmpty(isEmpty: Boolean)
    fun showWalletProgressBar(isEmpty: Boolean)
    fun showEmailVerification(email: String?)
    fun showEmailSent()
}
