package com.talrevan.ui.settings

import com.talrevan.ui.base.MvpView

/**
 * Callbacks the settings presenter uses to update this screen.
 */
interface SettingsMvpView : MvpView {

    /**
     * Error if request couldn't be performed
     */
    fun showNoInternetError()

    fun displayWalletBalance(walletBalance: Int)

    /**
     * Also fires the switch's change listener.
     */
    fun setBattlesSwitchChecked(checked: Boolean)

}
