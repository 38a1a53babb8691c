/*
 * The contract a live-stream presenter uses to drive its screen: comment list changes, preparing,
 * capture and publish states, likes, stats, the tipper lists and loading item on the completed
 * screen, and sharing. It extends MvpView, so implementations are attached to and detached from
 * their presenter. LiveStreamActivity implements it with mostly empty bodies.
 */
package com.talrevan.ui.livestream

import com.talrevan.models.Comment
import com.talrevan.models.KeakStats
import com.talrevan.models.financial.Tipper
import com.talrevan.ui.base.MvpView

interface LiveStreamMvpView : MvpView {

    fun addComments(items: List<Comment>)

    fun onLiveStreamStopped()

    fun configTargetUrl(targetUrl: String)

    fun showLiveInterruptByModeration()

    fun livePublished()

    fun showCaptureLoading(show: Boolean)

    fun alertLivestreamNoSlotAvailable()

    fun emitLikes(count: Int)

    fun showLikeLayout()

    fun showPreparing(show: Boolean)

    /**
     * The reported, blocked and deleted callbacks take a nullable comment id, so implementations
     * must cope with a missing id.
     */
    fun onCommentReported(commentId: String?)

    fun onCommentBlocked(commentId: String?)

    fun maskStatsCountNumbers()

    fun onCommentDeleted(commentId: String?)

    fun showConnectionUnhealthyToaster(show: Boolean)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun updateCoinsAmountNoCommission(coinsAmount: Int)

    fun showCompletedScreenLoading(show: Boolean)

    fun updateStats(userStats: KeakStats)

    fun displayTippers(items: List<Tipper>)

    fun displayMoreTippers(items: List<Tipper>)

    fun showCompletedScreenHasTippers(visible: Boolean)

    fun proposeStartPendingLive(keakId: String, title: String)

    fun actionExternalShare(resolvedLink: String)

    fun failedToPublish()

}
