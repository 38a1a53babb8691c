/*
 * Runs the creator side of a live stream: getting an ingest URL, starting and stopping the stream,
 * polling live stats, likes and comments, and afterwards the tipper list, publishing, sharing and
 * comment moderation. Results go to the attached LiveStreamMvpView, and most subscriptions observe
 * on the main thread and are added to compositeDisposable. The live-data poll is kept in its own
 * disposable so it can be stopped and restarted alone. Most actions read
 * liveStreamManager.currentLiveStreamKeakId and do nothing when it is null. The shared state is
 * likeEmitted, currentConnectionHealthy, recordStartTime and the tippers pagination handler, which
 * loadTippers resets and loadMoreTippers continues.
 */
package com.talrevan.ui.livestream

import android.content.Context

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.CommentsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.KeakLiveData
import com.talrevan.models.KeakStats
import com.talrevan.models.KeakUpdate
import com.talrevan.models.ValueHistogram
import com.talrevan.models.report.data.ReportComment
import com.talrevan.models.report.reason.comment.CommentOther
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.ZenDeskUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Every collaborator is injected, and each view call goes through the nullable mvpView, so a
 * result that arrives after the view is gone is dropped.
 */
class LiveStreamPresenter @Inject
constructor(
        private val context: Context,
        private val liveStreamManager: LiveStreamManager,
        private val financialManager: FinancialManager,
        private val keaksManager: KeaksManager,
        private val commentsManager: CommentsManager,
        private val analyticsManager: AnalyticsManager,
        private val cacheManager: CacheManager,
        private val userManager: UserManager)
    : BasePresenter<LiveStreamMvpView>() {
    // Held apart from compositeDisposable so stopLiveUpdates and startLoadLiveData can cancel
    // polling without cancelling other requests.
    private var liveDataDisposable: Disposable? = null
    // Becomes true after the first non-zero like bucket is shown, so a restarted poll can show the
    // like layout again at once.
    private var likeEmitted = false
    // Set by startLiveStream and read, then reset to 0, by logStudioRecording.
    private var recordStartTime: Long = 0
    private val tippersPaginationHandler = PaginationHandler()
    // Starts true, so the first unhealthy stats report counts as a change and shows the toaster.
    private var currentConnectionHealthy = true

    // Shows both loaders and asks for a new stream; on success it passes the slot's target URL to
    // the view only when the slot and the URL are present, and it leaves the loaders alone.
    fun requestForLiveUrl(keakId: String) {

        mvpView?.showPreparing(true)
        mvpView?.showCaptureLoading(true)

        compositeDisposable.add(liveStreamManager.createLiveStream(keakId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.livestreamSlot?.targetUrl()?.let { url ->
                        TalrevanLog.addLog("livestream target url $url")
                        mvpView?.configTargetUrl(url)
                    }
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showPreparing(false)
                    mvpView?.showCaptureLoading(false)
                    // 2000 is the API error code, not the HTTP status; any other failure only
                    // hides the loaders and is logged.
                    if (it is TalrevanApiHelper.RXHttpException && it.talrevanApiError.code == 2000) {
                        // no slot error
                        mvpView?.alertLivestreamNoSlotAvailable()
                    }
                }))
    }

    // The start time is taken now, but the server is told the stream started only 10 seconds
    // later, and disposing the subscription within that time cancels the call.
    fun startLiveStream() {
        recordStartTime = System.currentTimeMillis()
        compositeDisposable.add(Maybe.just(true)
                .delay(10, TimeUnit.SECONDS) // wait before marking the live stream as started
                .flatMapCompletable {
                    liveStreamManager.startCurrentLiveStream()
                }
                .subscribe({

                }, { TalrevanLog.addLog(it) }))
    }

    // The view is told first, without waiting for the server, and a failed stop is only logged.
    fun stopLiveStream() {
        mvpView?.onLiveStreamStopped()
        compositeDisposable.add(liveStreamManager.stopCurrentLiveStream()
                .subscribe({

                }, { TalrevanLog.addLog(it) }))
    }

    // Checks the current keak's state: a pending connection is ignored, a keak that is no longer
    // live stops the stream, and a moderated flag shows the interruption message.
    fun loadKeakInfo() {
        val currentLiveStreamKeakId = liveStreamManager.currentLiveStreamKeakId
        currentLiveStreamKeakId?.let {
            compositeDisposable.add(keaksManager.getKeak(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { videoItem ->
                                if (videoItem is Keak) {
                                    if (LiveStreamManager.isPendingConnection(videoItem)) {
                                        // Do nothing
                                        return@subscribe
                                    } else if (!LiveStreamManager.isInLive(videoItem)) {
                                        // A keak that is not live and is also moderated both stops
                                        // and shows the moderation message, because the second
                                        // check still runs.
                                        stopLive()
                                    }

                                    if (videoItem.isModerated) {
                                        mvpView?.showLiveInterruptByModeration()
                                    }
                                }
                            },
                            { error ->
                                TalrevanLog.addLog(error)
                                // A 404 means the keak no longer exists, and the code treats that
                                // as removal by moderation and stops everything.
                                if (error is TalrevanApiHelper.RXHttpException && error.talrevanApiError.httpCode == 404) {
                                    mvpView?.showLiveInterruptByModeration()
                                    stopLive()
                                }
                            }
                    ))
        }
    }

    // Polling stops before the stream so that no late live data reaches the view after
    // onLiveStreamStopped.
    private fun stopLive() {
        stopLiveUpdates()
        stopLiveStream()
    }

    // Starts the repeating live-data poll; any earlier poll is disposed first, so calling this
    // twice never leaves two polls running.
    fun startLoadLiveData() {
        if (likeEmitted) {
            mvpView?.showLikeLayout()
        }

        liveDataDisposable?.dispose()
        // A mutable holder captured by the lambdas, so each successful response can set the wait
        // before the next poll.
        val delay = Ref.LongRef()
        delay.element = 5000
        val query = KeakLiveData.Query()
        query.withStreamStats = true
        // Likes are counted from now on, while comments reach back two minutes so recent ones show
        // when polling starts.
        query.likeCreatedAfter = DateTime.now(DateTimeZone.UTC).toString()
        query.commentCreatedAfter = DateTime.now(DateTimeZone.UTC).minusMinutes(2).toString()
        query.commentOrder = "desc"
        query.commentSortBy = "createdAt"
        // Maybe.just(true).flatMap defers the request, so every retry or repeat sends a new call
        // with the query as it stands at that moment.
        liveStreamManager.currentLiveStreamKeakId?.let { videoId ->
            liveDataDisposable = Maybe.just(true)
                    .flatMap { keaksManager.getLiveData(videoId, query) }
                    .doOnSuccess {
                        if (it.comments?.items?.isNotEmpty() == true) {
                            // Comments arrive newest first, so the first id is the newest, and the
                            // next poll asks only for comments after it.
                            query.commentAfterId = it.comments?.items?.first()?.id
                        }
                        query.likeCreatedAfter = DateTime.now(DateTimeZone.UTC).toString()
                        // Exactly 25 comments is treated as a full page and polls sooner: 25
                        // comments waits 2000 ms, while 10 comments or none waits 5000 ms.
                        delay.element = if (it.comments?.items?.size == 25) 2000 else 5000
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // 503 and 521 mask the counters in the view; every error then goes to
                        // retryWhen, which resubscribes 5 seconds later, so polling goes on
                        // through failures.
                        if (it is TalrevanApiHelper.RXHttpException && (it.talrevanApiError.httpCode == 503 || it.talrevanApiError.httpCode == 521)) {
                            mvpView?.maskStatsCountNumbers()
                        }
                    }
                    .retryWhen { errors -> errors.delay(5000, TimeUnit.MILLISECONDS) }
                    .repeatWhen { completed -> completed.concatMap { Flowable.timer(delay.element, TimeUnit.MILLISECONDS) } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Each response is applied in order: stats, then likes, then comments, and
                        // a missing part is skipped.
                        it.stats?.let { stats ->
                            handleStats(stats)
                        }
                        it.likeHistogram?.let { histogram ->
                            handleLikes(histogram)
                        }
                        it.comments?.items?.let { comments ->
                            handleComments(comments)
                        }
                    }, {
                        TalrevanLog.addLog(it)
                    })
        }
    }

    // Shows the toaster only on a change from healthy to unhealthy and hides it only on the change
    // back. A null health value counts as healthy, so unhealthy, then null, then unhealthy shows
    // the toaster twice.
    private fun handleStats(stats: KeakStats) {
        mvpView?.updateStats(stats)
        if (stats.streamingStats?.healthy == false && currentConnectionHealthy) {
            // connection just failed
            mvpView?.showConnectionUnhealthyToaster(true)
        } else if (stats.streamingStats?.healthy == true && !currentConnectionHealthy) {
            mvpView?.showConnectionUnhealthyToaster(false)
        }
        currentConnectionHealthy = stats.streamingStats?.healthy ?: true
    }

    // Plays the like buckets one per second, after an extra one-second start delay. Zero-count
    // buckets are skipped and each count is capped at 25: buckets [3, 0, 40] give 3 likes,
    // nothing, then 25. This work sits in compositeDisposable, so stopLiveUpdates does not cancel
    // it.
    private fun handleLikes(histograms: List<ValueHistogram>) {
        compositeDisposable.add(Maybe.just(histograms)
                .flattenAsFlowable { it }
                .concatMap {
                    Flowable.just(it).delay(1000, TimeUnit.MILLISECONDS)
                }
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ histogram ->
                    if (histogram.count > 0) {
                        if (!likeEmitted) {
                            mvpView?.showLikeLayout() // init like layout if not done
                        }
                        val likeToShow = 1 * histogram.count
                        mvpView?.emitLikes(if (likeToShow > 25) 25 else likeToShow)
                        likeEmitted = true
                    }
                }, { TalrevanLog.addLog(it) })
        )
    }

    private fun handleComments(comments: List<Comment>) {
        mvpView?.addComments(comments)
    }

    // Disposes only the poll; like animations and other requests keep running.
    fun stopLiveUpdates() {
        liveDataDisposable?.dispose()
    }

    // The poll is stopped before the base detach, so it cannot call a view that is being released.
    override fun detachView() {
        stopLiveUpdates()
        super.detachView()
    }

    fun logStudioInitRecordView() {
        analyticsManager.logStudioInitRecordView(null, null, AnalyticsConstants.SelectBeatType.ACAPELLA)
    }

    fun logStudioRecord() {
        analyticsManager.logStudioRecord()
    }

    // Whole seconds by integer division, so 90 500 ms since startLiveStream is logged as 90.
    fun logStudioRecording() {
        val recordDuration = (System.currentTimeMillis() - recordStartTime) / 1000 //ms to sec
        analyticsManager.logStudioPublishForLive(recordDuration)
        recordStartTime = 0
    }

    // Loads the first page of up to 15 tippers with a summary; resetting the token first makes
    // this always start from the beginning.
    fun loadTippers() {
        val videoId = liveStreamManager.currentLiveStreamKeakId
        videoId?.let {
            mvpView?.showCompletedScreenLoading(true)
            tippersPaginationHandler.resetToken()
            compositeDisposable.add(
                    financialManager.getTippersWithSummary(it, "keaks", 15, tippersPaginationHandler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { pair ->
                                        mvpView?.showCompletedScreenLoading(false)
                                        // An empty or null list, and also a failed request, show
                                        // the no-tippers state.
                                        if (pair.items != null && pair.items!!.isNotEmpty()) {
                                            mvpView?.showCompletedScreenHasTippers(true)
                                            mvpView?.displayTippers(pair.items!!)

                                            // A remaining continuation token means more pages
                                            // exist, so a loading row is added for loadMoreTippers
                                            // to replace.
                                            if (tippersPaginationHandler.continuationToken != null) {
                                                mvpView?.addLoadingItem()
                                            }

                                            // The coin amount is updated only when the summary
                                            // holds it; otherwise the view keeps its current
                                            // value.
                                            pair.summary?.talrevanCoinEndUserAmountWithoutCommission?.let {
                                                mvpView?.updateCoinsAmountNoCommission(it)
                                            }
                                        } else {
                                            mvpView?.showCompletedScreenHasTippers(false)
                                        }
                                    },
                                    {
                                        TalrevanLog.addLog(it)
                                        mvpView?.showCompletedScreenLoading(false)
                                        mvpView?.showCompletedScreenHasTippers(false)
                                    }
                            )
            )
        }
    }

    /** True once a page of tippers came back without a continuation token. */
    val isLastPage: Boolean
        get() = tippersPaginationHandler.continuationToken == null

    /** True while a further page of tippers is being fetched. */
    var isLoading = false
        private set

    // Fetches the next page only when a continuation token remains, matching isLastPage being
    // false; isLoading stays true until the request ends either way.
    fun loadMoreTippers() {
        if (tippersPaginationHandler.continuationToken == null) {
            return
        }
        val videoId = liveStreamManager.currentLiveStreamKeakId
        videoId?.let {
            isLoading = true
            compositeDisposable.add(
                    financialManager.getTippers(it, "keaks", 15, tippersPaginationHandler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { isLoading = false }
                            .subscribe(
                                    { list ->
                                        mvpView?.displayMoreTippers(list)

                                        if (tippersPaginationHandler.continuationToken != null) {
                                            mvpView?.addLoadingItem()
                                        }
                                    },
                                    {
                                        TalrevanLog.addLog(it)
                                        // On failure the loading row is removed and the token is
                                        // left as it was.
                                        mvpView?.removeLoadingItem()
                                    }
                            )
            )
        }
    }

    // Fills the creator share text resource with the link built for the current keak id.
    fun generateExternalShareUri() {
        liveStreamManager.currentLiveStreamKeakId?.let {
            mvpView?.actionExternalShare(context.getString(R.string.share_ext_live_creator_text, ShareUtils.buildShareKeakLinkById(it)))
        }
    }

    // Works the same way as requestForLiveUrl, but resumes a stream already created as pending for
    // keakId rather than creating one.
    fun startPendingLiveStream(keakId: String) {

        mvpView?.showPreparing(true)
        mvpView?.showCaptureLoading(true)

        compositeDisposable.add(liveStreamManager.startPendingLiveStream(keakId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.livestreamSlot?.targetUrl()?.let { url ->
                        TalrevanLog.addLog("livestream target url $url")
                        mvpView?.configTargetUrl(url)
                    }
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showPreparing(false)
                    mvpView?.showCaptureLoading(false)
                    if (it is TalrevanApiHelper.RXHttpException && it.talrevanApiError.code == 2000) {
                        // no slot error
                        mvpView?.alertLivestreamNoSlotAvailable()
                    }
                }))
    }

    // Updates the current keak with a KeakUpdate holding "public", then reports success or failure
    // to the view.
    fun changeLiveReplayToPublic() {
        liveStreamManager.currentLiveStreamKeakId?.let {
            val updatedKeak = KeakUpdate("public")
            compositeDisposable.add(keaksManager.updateKeak(it, updatedKeak)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { mvpView?.livePublished() },
                            {
                                TalrevanLog.addLog(it)
                                mvpView?.failedToPublish()
                            }
                    )
            )
        }
    }

    // Offers to start the first pending live stream, if the manager returns one; a missing id or
    // title is passed as an empty string.
    fun checkPendingStartLive() {
        compositeDisposable.add(liveStreamManager.checkFirstPendingStartLive()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { keak ->
                            keak?.let {
                                mvpView?.proposeStartPendingLive(it.id ?: "", it.title ?: "")
                            }
                        },
                        {
                            TalrevanLog.addLog(it)
                        }
                )
        )
    }

    // The deletion is logged for analytics before the request, and the view removes the comment
    // whether the delete succeeds or fails.
    fun deleteComment(comment: Comment) {
        analyticsManager.logVideoCommentDeleted(AnalyticsConstants.Origin.STUDIO_LIVE, AnalyticsConstants.ContentType.KEAK, liveStreamManager.currentLiveStreamKeakId, false)
        compositeDisposable.add(commentsManager.deleteComment(comment.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { mvpView?.onCommentDeleted(comment.id) },
                        {
                            TalrevanLog.addLog(it)
                            mvpView?.onCommentDeleted(comment.id)
                        })
        )
    }

    // Nothing happens when the comment has no author id. Otherwise the author is marked BLOCKED in
    // the local cache before the server call, and the view is told in both outcomes, so a failed
    // block still hides the author locally.
    fun blockComment(comment: Comment) {
        val id = comment.author?.id
        id?.let {
            cacheManager.addOrUpdateUser(it, CacheManager.State.BLOCKED)
            analyticsManager.logVideoCommentBlocked(AnalyticsConstants.Origin.STUDIO_LIVE, AnalyticsConstants.ContentType.KEAK, liveStreamManager.currentLiveStreamKeakId, it)
            compositeDisposable.add(userManager.blockUser(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { mvpView?.onCommentBlocked(it) },
                            { error ->
                                TalrevanLog.addLog(error)
                                mvpView?.onCommentBlocked(it)
                            })
            )
        }
    }

    // Reports the comment with the fixed "other" reason, using empty strings for any missing ids
    // or text. The report call sits between the click and completed analytics events, and the view
    // is told without waiting for any result.
    fun reportCommentAsOtherReason(comment: Comment) {
        val keakId = liveStreamManager.currentLiveStreamKeakId
        val reportComment = ReportComment(
                commentId = comment.id ?: "",
                commentContent = comment.content ?: "",
                authorId = comment.author?.id ?: "",
                authorUsername = comment.author?.username ?: "",
                mediaId = keakId ?: "",
                contentType = "keak"
        )
        val reportCommentOther = CommentOther()
        reportCommentOther.customReason = "default report for livestream"

        analyticsManager.logContentReportClick(reportComment.analyticId, reportComment.analyticType)
        ZenDeskUtils.report(context, reportComment, reportCommentOther)
        analyticsManager.logContentReportCompleted(reportComment.analyticId, reportComment.analyticType, reportCommentOther.analyticsReason)

        mvpView?.onCommentReported(comment.id)
    }

    companion object
}
