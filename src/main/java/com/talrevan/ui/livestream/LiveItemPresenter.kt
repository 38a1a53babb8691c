package com.talrevan.ui.livestream

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.CommentsManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Comment
import com.talrevan.models.Keak
import com.talrevan.models.KeakLiveData
import com.talrevan.models.KeakStats
import com.talrevan.models.KeakUpdate
import com.talrevan.models.Profile
import com.talrevan.models.ValueHistogram
import com.talrevan.models.report.data.ReportComment
import com.talrevan.models.report.data.ReportKeak
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.tip.TipCurtain
import com.talrevan.ui.widgets.KeakPlayerWrapper

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import timber.log.Timber

/**
 * Presenter for one live or replayed stream item in an RxJava pipeline. It polls stream status and
 * live data while the stream is on air. During replay, a playback ticker releases comments and
 * like histograms cached per video timestamp. It queues tip animations, sends likes, comments,
 * follows, blocks and shares, and reports results to the attached view.
 */
class LiveItemPresenter @Inject constructor(
    internal val context: Context,
    private val keaksManager: KeaksManager,
    private val commentsManager: CommentsManager,
    private val userManager: UserManager,
    private val cacheManager: CacheManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<LiveItemMvpView>() {

    /**
     * Sent with the view request in viewLive; it stays null unless bindAffiliationToken runs
     * before that call.
     */
    private var affiliationToken: String?
    internal var currentVideoTimestamp: Long = 0
    /**
     * The first condition checked by canMuteUser; while false, muting is never offered.
     */
    var enableMaskUserOption: Boolean = false
    /**
     * Once a comment has been posted, handleComments drops the user's own non-tip comments from
     * live data, because postComment already showed them optimistically.
     */
    private var hasSentComment: Boolean = false
    /**
     * Set by onTipSuccess, which queues its own animation; after that, handleComments skips the
     * user's own tip comments so the animation doesn't play twice.
     */
    private var hasTipped: Boolean = false
    var isWatched: Boolean = false
    var keak: Keak? = null
    private var latestCommentId: String? = null
    /**
     * Running count of likes still to animate. Incoming histograms add to it, and each like this
     * user sends subtracts one, so the user's own like, already animated by likeLive, is absorbed.
     * Example: the user likes once (-1), then a histogram of 3 arrives; the balance is 2, so 2
     * likes are emitted.
     */
    private var likeEmissionBalance = 0
    private var liveDataDisposable: Disposable? = null
    /**
     * Latched to true the first time a fetched keak reports live. From then on, a non-live status
     * is rewritten to a disconnected status before it is shown.
     */
    var liveHasStarted: Boolean = false
    internal var liveInfoDisposable: Disposable? = null
    private var livePendingStateDisposable: Disposable? = null
    private var mPendingActionBusSubscription: Disposable? = null
    /**
     * One-shot flag read by the next startLoadLiveInfo poll, which restarts playback with
     * reconfiguration and clears it.
     */
    private var needToReConfigure: Boolean = false
    /**
     * Player position at which the ticker fetches the next comment window. clearCachedActions
     * resets it to 0 so the next tick fetches again.
     */
    internal var nextCommentsRequestTimestamp: Long = 0
    /**
     * Player position at which the ticker fetches the next like histogram window; it resets to 0
     * the same way as the comment threshold.
     */
    internal var nextLikesRequestTimestamp: Long = 0
    private var subscriptionInterval: Disposable? = null
    var tipAnimationLock: Boolean = false
    var viewId: String? = null
    var welcomeCommentSent: Boolean = false
    /**
     * Each local like tap goes through this subject, which the init block samples to at most one
     * server request per second.
     */
    private val likeSubject = PublishSubject.create<Boolean>()
    /**
     * Author of optimistic comments and name shown on this user's tip animations. It is refreshed
     * by the pending action bus and by own comments seen in live data.
     */
    private var myCachedProfile: Profile? = UserManager.getMyCachedProfile()
    /**
     * Queue of replay comments, requested in ascending video timestamp order, and drained from the
     * front by the playback ticker.
     */
    internal val cachedComments = LinkedList<Comment>()
    internal val cachedLikeHistograms = LinkedList<ValueHistogram>()
    /**
     * Toggled on every stats response, so the view count changes on every second response only.
     */
    private var shouldUpdateLiveViewCount: Boolean = true
    /**
     * FIFO queue of tip animations; only one is shown at a time, guarded by tipAnimationLock.
     */
    private val cachedTipAnimations = LinkedList<BaseDonation.AnimationData>()
    private val tipAnimationSubject = PublishSubject.create<Boolean>()
    /**
     * Passed as the origin to every analytics call made here.
     */
    var origin: String? = ""

    init {
        affiliationToken = null

        // sample emits only the latest tap in each one-second window. Five taps within one second
        // therefore send one like request and reduce the balance by one, even though likeLive
        // animated all five locally.
        compositeDisposable.add(this.likeSubject
            .sample(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                keak?.let {
                    analyticsManager.logVideoViewValid(origin,
                        AnalyticsConstants.ContentType.LIVE,
                        it.id)

                    // Offsets the next incoming histogram so that this like isn't animated a
                    // second time.
                    likeEmissionBalance -= 1
                    val videoTimestamp = if (currentVideoTimestamp != 0L) currentVideoTimestamp else null
                    // The request result is ignored and only failures are logged.
                    keaksManager.likeKeak(it.id, videoTimestamp).subscribe({ }, TalrevanLog::addLog)
                }
            })

        compositeDisposable.add(this.tipAnimationSubject
            .subscribe {
                keak?.let {
                    analyticsManager.logVideoViewValid(origin,
                        AnalyticsConstants.ContentType.LIVE,
                        it.id)

                    likeEmissionBalance -= 1
                    val videoTimestamp = if (currentVideoTimestamp != 0L) currentVideoTimestamp else null
                    keaksManager.likeKeak(it.id, videoTimestamp).subscribe()
                }
            }
        )
    }

    fun bindAffiliationToken(affiliationToken: String?) {
        this.affiliationToken = affiliationToken
    }

    fun viewLive() {

        // In emergency mode, neither the view analytics event nor the view request is sent.
        if ((context as TalrevanApp).isEmergencyMode()) return

        Timber.d("view live keak item: %s", keak?.id)
        analyticsManager.logVideoViewVideo(this.origin,
            AnalyticsConstants.ContentType.LIVE,
            keak?.id,
            AnalyticsConstants.RotateFormat.PORTRAIT,
            (context as TalrevanApp).isAppBackground)

        // Registers the view on the server. The response goes through ViewIdExtractor and is
        // stored in viewId; when no keak is set, the request uses an empty id.
        compositeDisposable.add(
            keaksManager.viewKeak(
                keak?.id ?: "",
                affiliationToken
            )
                .map(ViewIdExtractor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { it ->
                    viewId = it
                },
                TalrevanLog::addLog
            )
        )
    }

    /**
     * Stops only the live polling; the replay ticker is stopped separately by
     * stopReplayLiveUpdates.
     */
    fun stopLiveUpdates() {
        liveDataDisposable?.dispose()
        liveInfoDisposable?.dispose()
    }

    fun observePlayerPosition(keakPlayerWrapper: KeakPlayerWrapper) {
        // Disposes any earlier ticker so that only one interval drives the caches.
        subscriptionInterval?.dispose()
        // Ticks start at once and repeat every 330 ms. Ticks that arrive while the main thread is
        // still busy are dropped instead of buffered.
        subscriptionInterval = Flowable.interval(0, 330, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    val position = keakPlayerWrapper.currentPosition
                    currentVideoTimestamp = position

                    // loadComments moves the threshold forward 15 s before its request runs, so
                    // the following ticks don't fire duplicate requests while one is in flight.
                    if (position >= nextCommentsRequestTimestamp) {
                        loadComments(position)
                    }

                    if (position >= nextLikesRequestTimestamp) {
                        loadLikeHistograms(position)
                    }

                    // Release the cached comments reached by the playback position
                    val dueComments = mutableListOf<Comment>()
                    // The queue is sorted by timestamp, so the loop stops at the first future
                    // comment; a null timestamp counts as 0 and is released at once. Example:
                    // cached 1000, 2000 and 5000 with position 2300 releases the first two.
                    while (cachedComments.isNotEmpty() &&
                        (cachedComments.first().videoTimestamp ?: 0L) <= position) {
                        dueComments.add(cachedComments.pop())
                    }
                    if (dueComments.isNotEmpty()) {
                        // Due comments are handed over as one batch per tick.
                        mvpView?.addComments(dueComments)
                    }

                    // Release the cached likes reached by the playback position
                    while (cachedLikeHistograms.isNotEmpty() &&
                        cachedLikeHistograms.first().timestamp <= position) {
                        // Each due histogram goes through emitLike, which applies the like balance
                        // and the 25-like cap.
                        emitLike(cachedLikeHistograms.pop().count)
                    }
                },
                { throwable -> TalrevanLog.addLog(throwable) }
            )
    }

    fun stopReplayLiveUpdates() {
        subscriptionInterval?.dispose()
    }

    /**
     * The bus subscription is nulled after disposal so that subscribeToPendingActionBus can
     * subscribe again later. All three timers stop before the base class detaches the view.
     */
    override fun detachView() {
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        stopLiveUpdates()
        stopReplayLiveUpdates()
        stopPendingStateUpdates()
        super.detachView()
    }

    fun logVideoFullscreenOn() {
        analyticsManager.logVideoFullscreenOn(this.origin,
            AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    fun logVideoFullscreenOff() {
        analyticsManager.logVideoFullscreenOff(this.origin,
            AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    fun subscribeToPendingActionBus() {
        // The null check keeps a single subscription to the bus.
        if (mPendingActionBusSubscription == null) {
            // Resumes an action queued under one of these event names; events with other names are
            // ignored.
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        when (event) {
                            "action_more_button" -> mvpView?.continueMoreButton()
                            "action_like_content" -> likeLive()
                            "action_refresh_profile_cache" -> myCachedProfile = UserManager.getMyCachedProfile()
                            "action_share_content" -> mvpView?.continueShare()
                            "action_tip" -> tip()
                            "action_subscribe_profile" -> followUser()
                        }
                    },
                    TalrevanLog::addLog
                )
        }
    }

    /**
     * In heavy emergency mode, the keak already held is shown and played without a fetch.
     * Otherwise one fetch replaces it; on failure, the previously held keak is shown and played
     * instead.
     */
    fun loadKeakInfo() {
        keak?.let { it ->
            if ((context as TalrevanApp).isEmergencyHeavyMode()) {
                mvpView?.showLiveByStatus(it)
                mvpView?.startPlayAndUpdate(it)
                return
            }
            keaksManager.getKeak(it.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { keak ->
                        this.keak = keak as Keak
                        // Marks the stream as started the first time it is seen live.
                        if(!liveHasStarted && isInLive()) {
                            liveHasStarted = true
                        }

                        // A stream that was live and no longer is gets the disconnected status,
                        // whatever status the server sent.
                        if (liveHasStarted && !isInLive()) {
                            this.keak?.liveStatus = "broadcastingDisconnectedByUser"
                        }

                        this.keak?.let { mvpView?.showLiveByStatus(it) }

                        this.keak?.let { mvpView?.startPlayAndUpdate(it) }
                    },
                    { throwable ->
                        TalrevanLog.addLog(throwable)
                        mvpView?.showLiveByStatus(it)
                        mvpView?.startPlayAndUpdate(it)
                    }
                )
        }
    }

    /**
     * Polls the keak, waiting 5 s after each completed fetch, and applies the same live status
     * rules as loadKeakInfo. An error ends the polling after showing the keak held when the
     * polling started.
     */
    fun startLoadLiveInfo() {
        liveInfoDisposable?.dispose()
        keak?.let { it ->
            liveInfoDisposable = keaksManager.getKeak(it.id)
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen { completed -> completed.delay(5, TimeUnit.SECONDS) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { keak ->
                        this.keak = keak as Keak
                        if(!liveHasStarted && isInLive()) {
                            liveHasStarted = true
                        }

                        if(liveHasStarted && !isInLive()) {
                            this.keak?.liveStatus = "broadcastingDisconnectedByUser"
                        }

                        this.keak?.let { mvpView?.showLiveByStatus(it) }

                        // Restarts playback once with reconfiguration after
                        // markAsNeedToReConfigure, then clears the flag.
                        if(needToReConfigure) {
                            keak.let { mvpView?.startPlayAndUpdate(it,true) }
                            needToReConfigure = false
                        }

                        // The polling ends itself once the stream is no longer live; the final
                        // status has already been shown.
                        if(!isInLive()) {
                            liveInfoDisposable?.dispose()
                        }
                    },
                    { throwable ->
                        TalrevanLog.addLog(throwable)
                        mvpView?.showLiveByStatus(it)
                    }
                )
        }
    }

    /**
     * Polls stats, like histograms and recent comments while the stream is live. The delay between
     * requests depends on how full the last comment page was.
     */
    fun startLoadLiveData() {
        liveDataDisposable?.dispose()

        // A captured variable read by repeatWhen before every repeat, so each wait uses the delay
        // chosen from the latest response.
        var nextRequestDelay = 5000L

        val liveDataQuery = KeakLiveData.Query()
        // The first request asks for likes from now on and for comments created in the last two
        // minutes.
        liveDataQuery.likeCreatedAfter = DateTime.now(DateTimeZone.UTC).toString()
        liveDataQuery.commentCreatedAfter =  DateTime.now(DateTimeZone.UTC).minusMinutes(2).toString()
        // Newest comments come first, so the first item of each page becomes the cursor for the
        // next request.
        liveDataQuery.commentOrder = "desc"
        liveDataQuery.commentSortBy = "createdAt"


        keak?.let { safeKeak ->

            val liveDataMaybe = Maybe.just(true)
                .flatMap {
                    keaksManager.getLiveData(safeKeak.id ?: "", liveDataQuery)
                }
                .doOnSuccess { liveData ->
                    if(isInLive()) {

                        // Later requests ask only for comments after the newest one already
                        // received.
                        if(!liveData.comments?.items.isNullOrEmpty()) {
                            liveDataQuery.commentAfterId = liveData.comments?.items?.first()?.id
                        }
                        // The like window moves to the time this response was handled.
                        liveDataQuery.likeCreatedAfter = DateTime.now(DateTimeZone.UTC).toString()

                        // A full page of 25 comments suggests more are waiting, so the next poll
                        // comes after 2 s; any other size waits 5 s.
                        nextRequestDelay = when (liveData.comments?.items?.size == 25) {
                            true -> 2000L
                            false -> 5000L
                        }

                    } else {
                        // Stops the repeat once the stream is off air.
                        liveDataDisposable?.dispose()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->

                    if ((context as TalrevanApp).isEmergencyHeavyMode()) liveDataDisposable?.dispose()

                    // HTTP 503 or 521 makes the view mask its stats numbers.
                    if (throwable is TalrevanApiHelper.RXHttpException) {
                        if (throwable.talrevanApiError.httpCode == 503 || throwable.talrevanApiError.httpCode == 521) mvpView?.maskStatsCountNumbers()
                    }
                }
                .retryWhen { errors -> errors.delay(5, TimeUnit.SECONDS) }
                .repeatWhen { completed ->
                    completed.concatMap { Flowable.timer(nextRequestDelay, TimeUnit.MILLISECONDS) }
                }


            // Each response is split into stats, likes and comments and handled on the main
            // thread.
            liveDataDisposable = liveDataMaybe
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { liveData ->
                        // Handle live stats
                        liveData.stats?.let{handleStats(it)}

                        // Handle likes
                        liveData.likeHistogram?.let { handleLikes(it) }

                        // Handle comments
                        liveData.comments?.let { comments ->
                            comments.items?.let { handleComments(it, safeKeak.enforceModeration) }
                        }

                    },
                    { throwable -> TalrevanLog.addLog(throwable) }
                )
        }
    }

    /**
     * The first response updates the view count, the second skips it, and so on. With 5 s polling
     * the view count changes every 10 s, while the coin count updates on every response.
     */
    private fun handleStats(stats: KeakStats) {
        if(shouldUpdateLiveViewCount) {
            mvpView?.updateViewCount(stats.liveViewCount)
        }
        shouldUpdateLiveViewCount = !shouldUpdateLiveViewCount

        mvpView?.updateCoinCount(stats.talrevanCoinReceived)
    }

    /**
     * Spreads the histograms out in time: each one is delayed 1 s after the one before, and the
     * whole stream is delayed another 1 s. For three histograms, emissions come at about 2 s, 3 s
     * and 4 s.
     */
    private fun handleLikes(likeHistogramList: List<ValueHistogram>) {
        compositeDisposable.add(
            Maybe.just(likeHistogramList)
                .flattenAsFlowable { it }
                .concatMap { Flowable.just(it).delay(1000, TimeUnit.MILLISECONDS) }
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { histogram ->

                        likeEmissionBalance += histogram.count

                        // A zero or negative balance, which comes from the user's own likes, emits
                        // nothing and carries over. A positive balance emits at most 25 and then
                        // resets to 0, so any excess above 25 is dropped.
                        if (likeEmissionBalance > 0) {
                            // A multiplier of 1, so the emitted count equals the balance.
                            val N = 1

                            var emissionCount = likeEmissionBalance * N

                            if (emissionCount > 25) {
                                emissionCount = 25
                            }

                            mvpView?.emitLikes(emissionCount)

                            likeEmissionBalance = 0
                        }
                    },
                    { throwable -> TalrevanLog.addLog(throwable) }
                )
        )
    }

    /**
     * The filter also has side effects. Own comments refresh the cached profile and the view's
     * copy of the comment. Tip comments are never shown as comments but may queue an animation.
     * Non-tip comments are kept, except the user's own ones after a comment has been posted.
     */
    private fun handleComments(newComments: List<Comment>, enforceModeration: Boolean) {
        compositeDisposable.add(
            Maybe.just(newComments)
                .flattenAsFlowable { it }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { comment ->
                    if (UserManager.isMe(comment.author?.id)) {
                        this.myCachedProfile = comment.author
                        mvpView?.updateComment(comment)
                    }

                    // Tip comments are recognised only by this exact type string.
                    val doesCommentCarryTip =
                        comment.type.equals("keakrcoin.tip")

                    when(doesCommentCarryTip) {
                        true -> {
                            // After a local tip success, the user's own tip comments are skipped,
                            // because onTipSuccess already queued that animation.
                            when(hasTipped) {
                                true -> {
                                    if (!UserManager.isMe(comment.author?.id)) {
                                        parseTipCommentAndEmitAnimation(comment)
                                    }
                                }

                                else -> {
                                    parseTipCommentAndEmitAnimation(comment)
                                }
                            }

                            // Tip comments are always removed from the list shown to the view.
                            false
                        }
                        else -> {

                            when(hasSentComment) {
                                true -> {
                                    !UserManager.isMe(comment.author?.id)
                                }
                                else -> true
                            }
                        }
                    }
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { commentsToDisplay ->
                        if(!welcomeCommentSent && !enforceModeration) {
                            // The welcome comment is added once per presenter, and never when
                            // moderation is enforced. toList yields a mutable list, so it can be
                            // inserted at index 0 and shown first.
                            val accompanyingComment = Comment()
                            val accompanyingUser = Profile()
                            // Fixed author id for the welcome comment; it matches no real user.
                            accompanyingUser.id = "\$talrevan"
                            accompanyingUser.username = context.getString(R.string.live_accompanying_comment_username)
                            accompanyingComment.author = accompanyingUser
                            accompanyingComment.content = context.getString(R.string.live_accompanying_comment_text)

                            commentsToDisplay.add(0, accompanyingComment)
                            welcomeCommentSent = true
                        }

                        // An empty batch never reaches the view.
                        if(commentsToDisplay.isNotEmpty()) {
                            mvpView?.addComments(commentsToDisplay)
                        }
                    },
                    { throwable -> TalrevanLog.addLog(throwable) }
                )
        )
    }

    /**
     * Schedules one loadKeakInfo call after 10 s; calling this again restarts the wait.
     */
    fun delayAndLoadPendingState() {
        livePendingStateDisposable?.dispose()

        livePendingStateDisposable = Maybe.just(true)
            .delay(10_000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { loadKeakInfo() }
            .subscribe()
    }

    fun stopPendingStateUpdates() {
        livePendingStateDisposable?.dispose()
    }

    /**
     * Used by the replay ticker. It follows the same rules as handleLikes: the user's own likes
     * absorb counts, at most 25 are emitted, and the balance then resets to 0.
     */
    internal fun emitLike(likeCount: Int) {
        likeEmissionBalance += likeCount

        if(likeEmissionBalance > 0) {
            var emissionCount = likeEmissionBalance * 1

            if(emissionCount > 25) {
                emissionCount = 25
            }

            mvpView?.emitLikes(emissionCount)

            likeEmissionBalance = 0
        }
    }

    fun isInLive(): Boolean {
        return LiveStreamManager.isInLive(keak)
    }

    fun isReplay(): Boolean {
        return LiveStreamManager.isReplay(keak)
    }

    /**
     * Animates one like at once; the server request goes through the sampled likeSubject.
     */
    fun likeLive() {
        mvpView?.emitLikes(1)
        likeSubject.onNext(true)
    }

    /**
     * Shows the followed text before the request. On success the button is hidden and both the
     * cache and the author's relationship are updated; on failure the unfollowed text is restored.
     * Without an author id, only the analytics event is logged.
     */
    fun followUser() {

        analyticsManager.logVideoSubscribe(origin,
            AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)

        keak?.author?.id?.let { userId ->
            mvpView?.updateFollowButtonTextAsFollowed()
            compositeDisposable.add(
                userManager.startFollowing(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            mvpView?.showFollowButton(false)
                            cacheManager.addOrUpdateUser(userId, CacheManager.State.FOLLOWING)
                            keak?.author?.relationships?.isFollowing = true
                        },
                        { throwable: Throwable ->
                            run {
                                TalrevanLog.addLog(throwable)
                                mvpView?.updateFollowButtonTextAsUnFollowed()
                            }
                        }
                    )
            )
        }
    }

    /**
     * Changes the UI only after the server confirms, and then marks the cache and the relationship
     * as not following.
     */
    fun unFollowUser() {
        analyticsManager.logVideoUnsubscribe(origin,
            AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)

        keak?.author?.id?.let { userId ->
            compositeDisposable.add(
                userManager.stopFollowing(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            mvpView?.showFollowButton(true)
                            mvpView?.updateFollowButtonTextAsUnFollowed()
                            cacheManager.addOrUpdateUser(userId, CacheManager.State.NOTFOLLOWING)
                            keak?.author?.relationships?.isFollowing = false

                        },
                        TalrevanLog::addLog
                    )
            )
        }
    }

    /**
     * A cached state for the author takes precedence over the relationship flag on the keak. With
     * no author id, or no flag, the result is false.
     */
    fun isFollowing(): Boolean {
        return keak?.author?.id?.let { userId ->
            when {
                cacheManager.hasState(userId, CacheManager.State.FOLLOWING) -> {
                    cacheManager.hasState(userId, CacheManager.State.FOLLOWING)
                }
                cacheManager.hasState(userId, CacheManager.State.NOTFOLLOWING) -> {
                    cacheManager.hasState(userId, CacheManager.State.FOLLOWING)
                }
                else -> {
                    keak?.author?.relationships?.isFollowing == true
                }
            }
        } ?: false
    }

    fun logVideoViewFull() {
        analyticsManager.logVideoViewFull(
            this.origin, AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN
        )
    }

    /**
     * Chooses between three share texts. A pending-start stream gets the creator text for its own
     * author and a viewer text with the author's name for others (empty if missing). Any other
     * status gets the live viewer text. The link uses the keak's own slug and affiliation token.
     */
    fun generateExternalShareUri() {
        keak?.let {
            val text = if (it.liveStatus == "pendingStart") {
                if (UserManager.isMe(it.author?.id)) {
                    context.getString(R.string.share_ext_live_program_creator_text,
                        ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken)
                    )
                } else {
                    context.getString(R.string.share_ext_live_program_viewer_text,
                        it.author?.username ?: "",
                        ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken)
                    )
                }
            } else {
                context.getString(R.string.share_ext_live_viewer_text,
                    ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken)
                )
            }

            mvpView?.actionExternalShare(text)
        }
    }

    fun generateInternalShare() {
        keak?.let {
            // The link is followed by a space, ready for the user to type after it.
            val message = "${ShareUtils.buildShareKeakLink(it.slug, it.affiliationToken)} "
            mvpView?.actionInternalShare(message)
        }
    }

    fun logVideoShareConfirm() {
        analyticsManager.logVideoShareConfirm(origin,
            AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    fun logVideoExternalShareClicked() {
        analyticsManager.logVideoExternalShareClicked(
            this.origin, AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN, keak?.questType()
        )
    }

    fun logVideoProfile(userId: String) {
        analyticsManager.logVideoProfile(userId)
    }


    /**
     * Inside the success callback, it is the value returned by instantShareKeak; its share count
     * is raised by one, or stats are created with a count of 1.
     */
    fun instantShareKeak() {
        keak?.let {
            compositeDisposable.add(
                keaksManager.instantShareKeak(it.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( {
                        if (it.stats != null) {
                            val shareCount = it.stats?.shareCount ?: 0
                            it.stats?.shareCount = shareCount + 1
                        } else {
                            val stats = KeakStats()
                            stats.shareCount = 1
                            it.stats = stats
                        }

                        mvpView?.sharedSuccessFull()
                    },
                        { throwable ->
                            if (throwable is TalrevanApiHelper.RXHttpException) {
                                if(throwable.talrevanApiError.code == 10) {
                                    Timber.d("content recently shared")
                                }
                            } else {
                                mvpView?.showNoInternetError()
                            }
                            TalrevanLog.addLog(throwable)
                        }
                    )

            )
        }
    }

    /**
     * The copied link is built from provideSlug rather than slug.
     */
    fun shareCopyUrl() {
        keak?.let {
            analyticsManager.logVideoExternalShareDestinationClicked(
                AnalyticsConstants.SharePlatform.COPY_LINK, it.questType())
            DeviceUtils.copyToClipboard(context, ShareUtils.buildShareKeakLink(it.provideSlug(), it.affiliationToken))
        }
    }

    /**
     * After a successful delete, the profile bus is notified, a close broadcast is sent, then a
     * deleted broadcast carrying the item id, and finally the view is told.
     */
    fun delete() {
        keak?.let {
            analyticsManager.logVideoDelete(it.id, AnalyticsConstants.ContentType.LIVE, this.origin)

            keaksManager.deleteKeak(it.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ProfileEventBus.sendEvent(4)

                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                            Intent("ContentActivity.action.close")
                        )

                        val bundle = Intent("FeedFragment.keak.deleted")
                        bundle.putExtra("FeedFragment.extra.item_id", it.id)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(bundle)

                        mvpView?.videoDeleted()
                    },
                    { throwable -> TalrevanLog.addLog(throwable) }
                )
        }
    }

    /**
     * The author is marked BLOCKED in the cache before the server call is made, and the cache
     * isn't changed back if the call fails. On success, broadcasts announce the block and close
     * the content screen before the view is notified.
     */
    fun blockAuthor() {
        keak?.let {
            it.author?.let { author ->
                author.id?.let {  userId ->
                    cacheManager.addOrUpdateUser(userId, CacheManager.State.BLOCKED)
                    analyticsManager.logVideoBlock(this.origin,
                        AnalyticsConstants.ContentType.LIVE, keak?.id)

                    compositeDisposable.add(
                        userManager.blockUser(userId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                                        Intent("broadcast.on_user_blocked")
                                    )
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                                        Intent("ContentActivity.action.close")
                                    )

                                    mvpView?.userBlocked()
                                },
                                { throwable ->
                                    run {
                                        TalrevanLog.addLog(throwable)
                                        mvpView?.showNoInternetError()
                                    }
                                }
                            ))
                }
            }
        }
    }

    /**
     * Opens the report screen only when given an Activity and when the keak has an author id.
     */
    fun report(_context: Context) {

        if (_context !is Activity) return

        keak?.let {
            it.author?.id?.let {
                val report = ReportKeak(
                    keak?.id ?: "",
                    keak?.author?.id ?: "",
                    keak?.title ?: ""
                )

                analyticsManager.logContentReportClick(report.analyticId, report.analyticType)
                ReportActivity.startReport(_context, ReportActivity.ReportType.KEAK, report)
            }
        }
    }

    /**
     * Muting needs the option to be enabled and an author who is neither this user nor the account
     * recognised by isTalrevan.
     */
    fun canMuteUser(): Boolean {
        if (enableMaskUserOption &&
            keak != null &&
            keak?.author != null &&
            !UserManager.isMe(keak?.author?.id) &&
            !UserManager.isTalrevan(keak?.author?.id)
        ) {
            return true
        }

        return false
    }

    /**
     * Logs the mute before the request; the view reloads its feed only on success.
     */
    fun maskUser() {
        keak?.let {
            val mutedAuthorId = it.author?.id
            if (mutedAuthorId != null) {
                logMuteVideoContent()

                compositeDisposable.add(
                    userManager.muteUser(mutedAuthorId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                mvpView?.mutedAndReloadFeed()
                            },
                            { throwable ->
                                TalrevanLog.addLog(throwable)
                            }
                        ))
            }
        }
    }

    private fun logMuteVideoContent() {
        val keakId = keak?.id ?: AnalyticsConstants.Key.UNKNOWN
        val mutedAuthorId = keak?.author?.id ?: AnalyticsConstants.Key.UNKNOWN

        analyticsManager.logMuteVideoContent(keakId, mutedAuthorId,
            AnalyticsConstants.ContentType.LIVE, this.origin ?: AnalyticsConstants.Key.UNKNOWN)
    }

    /**
     * The click is logged even when no keak is set; the view only continues the tip flow if a keak
     * exists.
     */
    fun tip() {
        logTipClicked()

        keak?.let {
            mvpView?.continueTip(
                it.id ?: "",
                it.author?.username,
                it.author?.id
            )
        }
    }

    private fun logTipClicked() {
        analyticsManager.logTipClicked(this.origin, AnalyticsConstants.ContentType.LIVE,
            keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    // Comment post

    fun postComment(text: String?, currentVideoTimestamp: Long?) {

        // An optimistic comment is built with the cached profile and a random UUID id, and shown
        // at once. If the request succeeds, its id is replaced by the server's correlation or
        // comment id; if it fails, the view removes it by the id it holds.
        val optimisticComment = Comment()
        optimisticComment.author = myCachedProfile
        optimisticComment.content = text
        optimisticComment.createdAt = DateTime().toString()
        optimisticComment.videoTimestamp = currentVideoTimestamp
        val optimisticCommentId = UUID.randomUUID().toString()
        optimisticComment.id = optimisticCommentId

        mvpView?.commentPosted(optimisticComment)

        // Set before the server answers, so own comments from live data are hidden even if this
        // post fails.
        hasSentComment = true

        keak?.id?.let { it ->
            commentsManager
                .commentKeak(it, optimisticComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newComment ->
                        logVideoCommentPost()

                        // The correlation id is preferred; the comment id is the fallback.
                        val id = newComment.correlationId ?: newComment.commentId

                        optimisticComment.id = id
                    },
                    { throwable ->
                        TalrevanLog.addLog(throwable)
                        // The second argument false is passed only here; deleteComment uses the
                        // single-argument form.
                        mvpView?.onCommentDeleted(optimisticComment.id, false)
                    }
                )
        }
    }

    private fun logVideoCommentPost() {
        analyticsManager.logVideoCommentPost(this.origin, AnalyticsConstants.ContentType.LIVE, false, false, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    // playback

    fun logVideoPauseVideo() {
        analyticsManager.logVideoPause(this.origin, AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    fun logVideoPlayVideo() {
        analyticsManager.logVideoPlayVideo(this.origin, AnalyticsConstants.ContentType.LIVE, keak?.id ?: AnalyticsConstants.Key.UNKNOWN)
    }

    fun logVideoSeekVideo() {
        analyticsManager.logVideoSeekVideo(
            keak?.id ?: AnalyticsConstants.Key.UNKNOWN,
            AnalyticsConstants.ContentType.LIVE, this.origin
        )
    }

    /**
     * The 15 s default window is set before the emergency check, so ticks don't retry every 330 ms
     * while requests are skipped. The request asks for 25 comments sorted by video timestamp
     * ascending, from fromTimestamp and after latestCommentId.
     */
    fun loadComments(fromTimestamp: Long) {
        nextCommentsRequestTimestamp = fromTimestamp + 15000

        // Cancel comment load in emergency heavy mode
        if ((context as TalrevanApp).isEmergencyHeavyMode()) return

        keak?.let { keak ->
            commentsManager
                .getKeakComments(keak.id ?: "",
                    null,
                    fromTimestamp.toString(),
                    latestCommentId,
                    "videoTimestamp",
                    PaginationHandler(),
                    "asc",
                    25)
                .doOnSuccess { comments ->
                    if (!comments.isNullOrEmpty()) {
                        // Remembers the last comment as the cursor, so the next page starts after
                        // it.
                        latestCommentId = comments.last().id

                        // With fromTimestamp 10000, a full page ending at 18000 sets max(15000,
                        // 10000) + 1000 = 16000; a short page ending at 12000 sets max(12000,
                        // 10000) + 1000 = 13000.
                        comments.last().videoTimestamp?.let { lastCommentTimestamp ->
                            nextCommentsRequestTimestamp =
                                if (comments.size == 25) {
                                    // We assume there is more to retrieve on next query

                                    // We need to make sure to cover the full time window to be
                                    // sure that comments with the same timestamp are retrieved.

                                    // But if the last retrieved comment timestamp is smaller than next query -3000, we need to clamp to the original
                                    // query timestamp
                                    max(lastCommentTimestamp - 3000, fromTimestamp) + 1000
                                } else {
                                    max(lastCommentTimestamp, fromTimestamp) + 1000
                                }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Temporarily store into cached data structure
                        cachedComments.addAll(it)
                    },
                    TalrevanLog::addLog
                )
        }
    }

    /**
     * Resets the replay state: cursor, both caches and both thresholds, so the next tick fetches
     * again from the current position. It also clears the tip queue and releases the animation
     * lock.
     */
    fun clearCachedActions() {
        latestCommentId = null

        cachedComments.clear()
        cachedLikeHistograms.clear()

        nextCommentsRequestTimestamp = 0
        nextLikesRequestTimestamp = 0

        cachedTipAnimations.clear()
        tipAnimationLock = false
    }

    /**
     * Skipped in emergency mode, not only heavy mode, after the 15 s default window is set.
     * Example: fromTimestamp 10000 with a last histogram at 20000 sets the next fetch at 21000.
     */
    fun loadLikeHistograms(fromTimestamp: Long) {
        nextLikesRequestTimestamp = fromTimestamp + 15000

        // Cancel likes load in emergency mode
        if ((context as TalrevanApp).isEmergencyMode()) return

        keak?.let { keak ->
            keaksManager
                .getLikeHistogram(keak.id ?: "", videoTimestamp = fromTimestamp)
                .doOnSuccess { likeHistFullList ->
                    if (!likeHistFullList.isNullOrEmpty()) {
                        val lastHistogram = likeHistFullList.last()

                        val lastHistogramTimestamp = lastHistogram.timestamp

                        nextLikesRequestTimestamp = max(lastHistogramTimestamp, fromTimestamp) + 1000
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Temporarily store into cached data structure
                        cachedLikeHistograms.addAll(it)
                    },
                    { throwable -> TalrevanLog.addLog(throwable) }
                )
        }
    }

    /**
     * In heavy emergency mode, the stats held on the keak are shown, with missing values as 0.
     * Otherwise they are fetched, and HTTP 503 or 521 masks the numbers.
     */
    fun loadStats() {
        keak?.let { keak ->

            if ((context as TalrevanApp).isEmergencyHeavyMode()) {
                val stats = keak.stats
                mvpView?.updateViewCount(stats?.viewCount ?: 0)
                mvpView?.updateCoinCount(stats?.talrevanCoinReceived ?: 0)
                return
            }

            keaksManager
                .getStats(keak.id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                        mvpView?.updateViewCount(it.viewCount)

                        mvpView?.updateCoinCount(it.talrevanCoinReceived)
                    },
                    { throwable ->
                        TalrevanLog.addLog(throwable)

                        if (throwable is TalrevanApiHelper.RXHttpException) {
                            if(throwable.talrevanApiError.httpCode == 503 || throwable.talrevanApiError.httpCode == 521) {
                                mvpView?.maskStatsCountNumbers()
                            }
                        }
                    }
                )
        }
    }

    /**
     * Nothing happens if the status is unchanged or the current status is null or empty. The local
     * status changes only after the server accepts the update.
     */
    fun updateVideoPrivacyStatus(privacyStatus: String?) {

        if (privacyStatus == this.keak?.privacyStatus) return

        if (this.keak?.privacyStatus.isNullOrEmpty()) return

        analyticsManager.logPrivacyStatusChanged(privacyStatus)

        this.keak?.let { keak ->

            compositeDisposable.add(
                keaksManager
                    .updateKeak(
                        keak.id ?: "",
                        KeakUpdate(privacyStatus)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            keak.privacyStatus = privacyStatus

                            ProfileEventBus.sendEvent(4)

                            mvpView?.showLiveByStatus(keak)

                            mvpView?.videoEdited()
                        },
                        { throwable ->
                            TalrevanLog.addLog(throwable)

                            var isHandled = false

                            if (throwable is TalrevanApiHelper.RXHttpException) {
                                val talrevanApiError = throwable.talrevanApiError

                                // For API codes 220 and 7 the server's own message is shown; every
                                // other failure shows the no-internet text.
                                if(talrevanApiError.code == 220 || talrevanApiError.code == 7) {
                                    mvpView?.onUpdateVideoFailed(talrevanApiError.message)
                                    isHandled = true
                                }
                            }

                            if(!isHandled) {
                                mvpView?.onUpdateVideoFailed(context.getString(R.string.common_no_internet))
                            }
                        }
                    )
            )
        }
    }

    /**
     * Asks the view to start the live with the keak id, or an empty id if the keak has none.
     */
    fun prepareStartingLive() {
        keak?.let {
            mvpView?.startLiveNow(it.id ?: "")
        }
    }

    fun markAsNeedToReConfigure() {
        needToReConfigure = true
    }

    // Comment moderation

    fun deleteComment(comment: Comment) {
        // The view removes the comment whether the delete succeeds or fails.
        val videoId = keak?.id

        analyticsManager.logVideoCommentDeleted(origin,
            AnalyticsConstants.ContentType.KEAK, videoId, UserManager.isMe(comment.author?.id))

        compositeDisposable.add(
            commentsManager.deleteComment(comment.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mvpView?.onCommentDeleted(comment.id)
                    },
                    { throwable: Throwable ->
                        TalrevanLog.addLog(throwable)
                        mvpView?.onCommentDeleted(comment.id)
                    }
                ))
    }

    /**
     * Missing fields become empty strings, and the parent type is always "keak".
     */
    fun reportComment(comment: Comment) {
        keak?.let {
            val report = ReportComment(
                comment.id ?: "",
                comment.content ?: "",
                comment.author?.id ?: "",
                comment.author?.username ?: "",
                it.id ?: "",
                "keak"
            )

            analyticsManager.logContentReportClick(report.analyticId, report.analyticType)
            mvpView?.startReportComment(report)
        }
    }

    /**
     * Marks the author BLOCKED in the cache first. Once the server call completes, cached replay
     * comments by that author are removed so the ticker never releases them. The view is notified
     * on both success and failure.
     */
    fun blockComment(comment: Comment) {
        comment.author?.let {
            it.id?.let { userId ->
                cacheManager.addOrUpdateUser(userId, CacheManager.State.BLOCKED)

                val videoId = keak?.id

                analyticsManager.logVideoCommentBlocked(origin,
                    AnalyticsConstants.ContentType.KEAK, videoId, userId)

                compositeDisposable.add(
                    userManager.blockUser(userId)
                        .doOnComplete {
                            cachedComments.removeAll { cachedComment -> cachedComment.author?.id == userId }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                mvpView?.onCommentBlocked(userId)
                            },
                            { throwable: Throwable ->
                                TalrevanLog.addLog(throwable)
                                mvpView?.onCommentBlocked(userId)
                            }
                        ))
            }
        }
    }



    // Tipping
    internal fun parseTipCommentAndEmitAnimation(comment: Comment) {

        // Every non-digit is removed and the remaining digits are parsed, e.g. "sent 50 coins"
        // gives 50; null content gives 0.
        val tipAmount = comment.content?.replace("\\D+".toRegex(), "")?.toInt() ?: 0

        // Only positive amounts queue an animation, and the animation style is chosen from the
        // amount.
        if(tipAmount > 0) {
            val animationData = BaseDonation.AnimationData(
                comment.author?.username ?: "",
                comment.content,
                TipCurtain.tipAmountToAnimationStyle(tipAmount)
            )

            // Queued first; emitNextTipAnimation shows it now only if no animation is playing.
            cachedTipAnimations.add(animationData)

            emitNextTipAnimation()
        }
    }

    /**
     * The animation shows the cached username and a localised text with the amount; hasTipped
     * makes later own tip comments skip their animation.
     */
    fun onTipSuccess(tipAmount: Int) {
        hasTipped = true

        val animationData = BaseDonation.AnimationData(
            myCachedProfile?.username ?: "",
            context.getString(R.string.comment_has_tipped_text, tipAmount.toString()),
            TipCurtain.tipAmountToAnimationStyle(tipAmount)
        )

        cachedTipAnimations.add(animationData)

        emitNextTipAnimation()
    }

    /**
     * Pops and shows one animation, then sets the lock. Nothing more plays until tipAnimationLock
     * is cleared elsewhere and this is called again; clearCachedActions is the only place here
     * that clears it.
     */
    fun emitNextTipAnimation() {
        when(!tipAnimationLock && !cachedTipAnimations.isEmpty()) {
            true -> {

                displayTipAnimation(cachedTipAnimations.pop())

                tipAnimationLock = true
            }
            false -> {}
        }
    }

    private fun displayTipAnimation(animationData: BaseDonation.AnimationData) {
        // The two mini styles use the mini animation; every other style uses the large one.
        when(animationData.style == BaseDonation.Style.STYLE_MINI_1 || animationData.style == BaseDonation.Style.STYLE_MINI_2) {
            true -> mvpView?.displayMiniDonationAnimation(animationData)
            else -> mvpView?.displayLargeDonationAnimation(animationData)
        }
    }

    companion object
}
