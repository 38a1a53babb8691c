/*
 * What BuyBeatsPresenter asks of its view: the licence chooser, loading and load-error states, and
 * the coins payment screen.
 */
package com.talrevan.ui.buybeats

import com.talrevan.models.Beat
import com.talrevan.models.BeatLicence
import com.talrevan.ui.base.MvpView

interface BuyBeatsMvpView : MvpView {
    fun initChooseBeat(beat: Beat)
    fun showLoading(isShow: Boolean)
    fun showSystemErrorForLoadBeat()
    fun goToPaymentInfoCoinsScreen(beat: Beat, licence: BeatLicence)
}
