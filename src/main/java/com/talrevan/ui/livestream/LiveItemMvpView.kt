/*
 * Declares the callbacks a view implementation must supply under the MvpView contract, covering
 * comments, sharing, following, tips, donation animations, counters, playback and reporting; it
 * holds no state or logic, so call order is left to callers.
 */
package com.talrevan.ui.livestream

import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.report.data.ReportComment
import com.talrevan.ui.base.MvpView

interface LiveItemMvpView : MvpView {

    fun addComments(comments: List<Comment>)

    fun commentPosted(newComment: Comment)

    fun onCommentBlocked(comment: String)

    fun userBlocked()

    fun onUpdateVideoFailed(message: String)

    fun videoDeleted()

    /**
     * Calls made through this interface get true when the flag is omitted; overrides cannot
     * redeclare the default, and because the type is nullable an explicit null can still arrive.
     */
    fun onCommentDeleted(commentId: String?, needUpdateCommentItem:Boolean? = true)

    fun sharedSuccessFull()

    fun continueShare()

    fun actionExternalShare(shareText: String)

    fun actionInternalShare(shareText: String)

    fun updateFollowButtonTextAsUnFollowed()

    fun updateFollowButtonTextAsFollowed()

    fun showFollowButton(showButton: Boolean)

    fun showNoInternetError()

    /**
     * Only the id is required; the amount and message may both be null.
     */
    fun continueTip(id: String, tipAmount: String?, tipMessage: String?)
    fun continueMoreButton()

    /**
     * Omitting the flag passes false; an explicit null is also possible.
     */
    fun startPlayAndUpdate(item: Keak, needUpdate: Boolean? = false)

    fun updateComment(comment: Comment)

    fun displayMiniDonationAnimation(donationAnimData: BaseDonation.AnimationData)

    fun displayLargeDonationAnimation(donationAnimData: BaseDonation.AnimationData)

    fun emitLikes(count: Int)

    fun updateViewCount(viewCount: Int)

    fun updateCoinCount(count: Int)

    fun showLiveByStatus(keak: Keak)

    fun updateProgress(videoTimeLeftMs: Float)

    fun maskStatsCountNumbers()

    fun videoEdited()

    fun startReportComment(report: ReportComment)

    fun mutedAndReloadFeed()

    fun startLiveNow(tempPublicId: String)
}
