/*
 * Declares the callbacks a presenter uses to drive one audio item view: loading results, like,
 * follow and share counts, prize votes, tips, sharing targets, donation animations and error or
 * alert prompts. The presenter decides when each one fires; the view only renders or continues the
 * named action.
 */
package com.talrevan.ui.audio_item

import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView

interface AudioItemMvpView : MvpView {
    fun showNoInternetError()

    fun beatInfoLoaded(beat: Beat?)

    fun updateProgress()

    fun updateLikeUI(isLike:Boolean, likeScore:Int)

    fun showFollowButton(showOrNot:Boolean)

    fun showVoteForClosedAlert()

    fun displaySuccessMessage(successMessage:String?)

    fun onPrizeVoted(voted:Boolean)

    fun showPrizeVoteLoading()

    fun showPrizeVotedMessage(prizeName:String?)

    /**
     * All three ids are nullable, so an implementation has to cope with a tip request that lacks a
     * price or video.
     */
    fun continueTip(incentiveId : String?,incentivePrice: String?,videoId : String?)

    fun showPhoneVerification()

    fun forceClose()

    fun continueMoreButton()

    fun continueShare()

    fun continueAddToPlaylist()

    fun actionInternalShare(shareURL: String?)

    fun actionExternalShare(shareURL: String?)

    fun sharedSuccessFull()

    fun reloadFeed()

    fun updateFollowButtonTextAsFollowed()

    fun updateFollowButtonTextAsUnFollowed()

    /**
     * The animation data is nullable, so an implementation must handle a missing payload for
     * either animation size.
     */
    fun displayMiniDonationAnimation(animationData: BaseDonation.AnimationData?)

    fun displayLargeDonationAnimation(animationData: BaseDonation.AnimationData?)

    fun animateForce()

    fun showQuestCurtainDismissible()

    fun updateShareNumber(numbers : Int)
}
