/*
 * Declares the callbacks a presenter uses to drive one keak screen: refreshing like, share and
 * follow state, showing alerts and errors, continuing share, tip and playlist actions, and playing
 * donation animations. The interface fixes no call order, so implementations must accept these
 * calls in any sequence.
 */
package com.talrevan.ui.keak

import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Keak
import com.talrevan.ui.base.MvpView

interface KeakMvpView : MvpView {
    fun animateForce()
    fun reloadFeed()
    fun continueMoreButton()
    fun forceClose()
    fun keakInfosLoaded(keak: Keak)
    fun updateProgress()
    fun showFollowButton(show: Boolean)
    fun showQuestCurtainDismissible()
    fun showVoteForClosedAlert()
    fun showPhoneVerification()

    fun showNoInternetError()
    fun updateFollowButtonTextAsFollowed()

    fun updateFollowButtonTextAsUnFollowed()

    fun updateLikeUI(liked: Boolean, likes: Int)

    fun updateShareNumber(shares: Int)

    fun continueAddToPlaylist()

    fun continueShare()
    /**
     * Only itemId is non-null, so implementations must handle a tip continued without a keak id or
     * transaction id.
     */
    fun continueTip(keakId: String?, transId: String?, itemId: String)

    fun actionInternalShare(keakId: String)
    fun actionExternalShare(keakId: String)
    fun sharedSuccessFull()

    fun displaySuccessMessage(message: String)

    fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData)
    fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData)

    /**
     * The loading state is separate from the result, so onPrizeVoted reports the outcome through
     * its success flag.
     */
    fun showPrizeVoteLoading()

    fun onPrizeVoted(success: Boolean)

    fun showPrizeVotedMessage(message: String)
    /**
     * The failure message may be null, so implementations need a fallback text.
     */
    fun onUpdateVideoFailed(message: String?)
}
