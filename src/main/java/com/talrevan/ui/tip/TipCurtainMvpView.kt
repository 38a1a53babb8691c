/*
 * Operations that TipCurtain implements so its presenter can update the balance, toggle the
 * confirm and progress layouts, and show the error and success popups.
 */
package com.talrevan.ui.tip

import com.talrevan.ui.base.MvpView

interface TipCurtainMvpView : MvpView {

    fun updateCoinBalance(balance: Int?)
    fun showCoinBalanceNotEnoughError()
    fun showConfirmLayout(isVisible: Boolean)
    fun showDonationProgress(isVisible: Boolean)
    fun showSystemErrorForDonation()
    fun showDonationSucceed(tipAmount: Int)
}
