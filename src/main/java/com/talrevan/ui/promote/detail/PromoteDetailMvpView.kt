/*
 * Callbacks the promotion presenter drives on its screen: content preview, prices and seek range,
 * coin balance, launch progress and outcome, and the error popups. PromoteDetailFragment
 * implements it, and it casts the item it receives to Beat or Keak according to which preview
 * method is called.
 */
package com.talrevan.ui.promote.detail

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface PromoteDetailMvpView : MvpView {
    fun displayBeatPreview(mediaItem: IMediaItem)
    fun displayKeakPreview(mediaItem: IMediaItem)
    fun updatePageTitleAndProduct(mainTitle: String, secondaryTitle: String)
    fun showLoadError()
    fun showLoadingProgress(isLoading: Boolean)
    fun showPromoteLayout(isShown: Boolean)
    fun buildSeekBar(min: Int, max: Int, stepSize: Int)
    fun showBalance(show: Boolean)
    fun updateCoinBalance(balance: Int?)
    fun updatePromoteVisibleNumber(visibleCount: Int)
    fun showPerformProgress(isPerforming: Boolean)
    fun showSuccessAndFinish()
    fun showSystemErrorForLaunchPromotion()
    fun showCoinBalanceNotEnough(show: Boolean)
    fun enableConfirmButton(isEnabled: Boolean)
    fun showCoinBalanceNotEnoughError(currentCoin: Int)
    fun showAlreadyInSponsoringError()
    fun showSponsorStoppedByAdminError()
}
