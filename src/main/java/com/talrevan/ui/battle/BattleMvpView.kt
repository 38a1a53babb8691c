/*
 * Declares the callbacks a battle presenter uses to push changes to its view: like and share
 * counts, remaining time, vote results, closed or draw states, sharing actions and error feedback.
 */
package com.talrevan.ui.battle

import com.talrevan.models.Battle
import com.talrevan.ui.base.MvpView

interface BattleMvpView : MvpView {
    fun updateLikeUI(liked: Boolean, likeCount: Int)
    fun updateShareNumber(shareCount: Int)
    /**
     * The remaining time arrives as a whole number of days.
     */
    fun displayRemainingTime(days: Long)
    fun continueShare()
    fun sharedSuccessFull()
    fun showNoInternetError()
    fun onVoteSuccess(battle: Battle)
    fun onVoteFailed()
    fun animateForce()
    fun displayClosed()
    fun displayDraw()
    fun showVoteLoading()
    fun actionExternalShare(shareUrl: String)
    fun battleInfoLoaded(battle: Battle)
    fun toastError(msg: String?)
    fun continueAddToPlaylist()
    fun continueMoreButton()
    fun actionInternalShare(contentId: String)
    fun reloadFeed()
    fun showPhoneVerification()
}
