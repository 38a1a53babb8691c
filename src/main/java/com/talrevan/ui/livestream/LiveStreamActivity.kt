/*
 * An Activity that implements LiveStreamMvpView but acts on only three callbacks: onDestroy
 * detaches the injected presenter, onLiveStreamStopped finishes the activity, and addComments
 * hands new comments to the comments adapter. Every other view callback has an empty body, so
 * presenter calls to them leave the screen unchanged. The presenter is exposed for field injection
 * and reached only through null-safe calls.
 */
package com.talrevan.ui.livestream

import android.app.Activity
import com.talrevan.models.Comment
import com.talrevan.models.KeakStats
import com.talrevan.models.financial.Tipper
import javax.inject.Inject

class LiveStreamActivity() : Activity(), LiveStreamMvpView {
    @Inject
    @JvmField
    var presenter: LiveStreamPresenter? = null

    private var commentsAdapter: LiveCommentsAdapter? = null

    /**
     * The presenter is detached before super.onDestroy so it stops calling back into a view that
     * is being torn down.
     */
    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    override fun onLiveStreamStopped() {
        finish()
    }

    /**
     * Comments are forwarded only while commentsAdapter is non-null; otherwise the list is
     * dropped.
     */
    override fun addComments(comments: List<Comment>) {
        commentsAdapter?.addData(comments)
    }

    override fun configTargetUrl(targetUrl: String) {
    }

    override fun showLiveInterruptByModeration() {
    }

    override fun livePublished() {
    }

    override fun showCaptureLoading(show: Boolean) {
    }

    override fun alertLivestreamNoSlotAvailable() {
    }

    override fun emitLikes(count: Int) {
    }

    override fun showLikeLayout() {
    }

    override fun showPreparing(show: Boolean) {
    }

    override fun onCommentReported(commentId: String?) {
    }

    override fun onCommentBlocked(commentId: String?) {
    }

    override fun maskStatsCountNumbers() {
    }

    override fun onCommentDeleted(commentId: String?) {
    }

    override fun showConnectionUnhealthyToaster(show: Boolean) {
    }

    override fun addLoadingItem() {
    }

    override fun removeLoadingItem() {
    }

    override fun updateCoinsAmountNoCommission(amount: Int) {
    }

    override fun showCompletedScreenLoading(show: Boolean) {
    }

    override fun updateStats(keakStats: KeakStats) {
    }

    override fun displayTippers(profiles: List<Tipper>) {
    }

    override fun displayMoreTippers(profiles: List<Tipper>) {
    }

    override fun showCompletedScreenHasTippers(show: Boolean) {
    }

    override fun proposeStartPendingLive(keakId: String, title: String) {
    }

    override fun actionExternalShare(externalShareText: String) {
    }

    override fun failedToPublish() {
    }

    companion object
}
