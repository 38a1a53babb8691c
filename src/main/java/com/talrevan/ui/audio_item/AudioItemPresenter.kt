/*
 * Drives one beat item's screen. It holds the current beat and its origin label, turns user
 * actions into calls on BeatsDataManager, UserManager and PrizeMoneyManager, and sends the results
 * to the attached AudioItemMvpView. Likes are applied to the model and the view before the request
 * and reversed in the error callback, while shares and unfollows change the view only after
 * success. Follow, block and vote outcomes are also written to CacheManager, and isFollowing and
 * isPrizeVideoVoted consult it before the model. Most methods that use the beat return early when
 * it is null, and detachView disposes the progress ticker, the pending-action subscription and the
 * delayed quest curtain.
 */
package com.talrevan.ui.audio_item

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Beat
import com.talrevan.models.Profile
import com.talrevan.models.report.data.ReportBeat
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.tip.TipCurtain

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * The dependencies are injected. Several methods cast mContext to TalrevanApp to read the
 * emergency modes and the platform config, so the injected context is expected to be the
 * application.
 */
class AudioItemPresenter @Inject constructor(
        private val beatsDataManager: BeatsDataManager,
        private val mUserManager: UserManager,
        private val mContext: Context,
        private val mCacheManager: CacheManager,
        private val mPrizeMoneyManager: PrizeMoneyManager,
        private val mAnalyticsManager: AnalyticsManager)
    : com.talrevan.ui.base.BasePresenter<AudioItemMvpView>() {

    companion object {
        /**
         * This is the period of Flowable.interval in setProgressObserver, so the view's
         * updateProgress runs about every 33 ms.
         */
        private const val PROGRESS_OBSERVER_INTERVAL_MS = 33 // 30fps
    }

    /**
     * loadBeatInfo replaces this with the fetched copy. author, analyticsContentType and most
     * actions read it on every call, so assigning a new beat redirects all of them.
     */
    var beat: Beat? = null
    /**
     * This label is forwarded with most analytics events. logMuteVideoContent requires it to be
     * non-null.
     */
    var origin: String? = null
    var viewId: String? = null
        private set

    /**
     * setProgressObserver sets this ticker and detachView disposes it.
     */
    private var subscriptionInterval: Disposable? = null
    /**
     * viewBeat forwards this token to logBeatListened.
     */
    private var affiliationToken: String? = null
    /**
     * A non-null value means subscribeToPendingActionBus is already listening, and it will not
     * subscribe a second time.
     */
    private var mPendingActionBusSubscription: Disposable? = null
    /**
     * enableMaskUserOption sets this flag and canMuteUser reads it. Nothing in this class resets
     * it.
     */
    private var enableMaskUser = false
    // evaluated on each read, from the current beat
    private val analyticsContentType: String
        get() = beat?.analyticsContentType ?: AnalyticsConstants.ContentType.BEAT
    /**
     * This holds the pending two-second delay from checkCacheToDelayShowQuestCurtain. Disposing it
     * in detachView cancels both the cache mark and the curtain.
     */
    private var delayQuestCurtainDisposable: Disposable? = null

    /**
     * This is null whenever beat or its beatMaker is null.
     */
    val author: Profile? get() = beat?.beatMaker

    val prizeVideoVotedCount: Int
        get() = 0

    /**
     * Toggles the like optimistically. It flips liked, moves likeCount by one and updates the
     * view, then calls the API, and the error callback reverses those same three steps. For
     * example, a liked beat with 10 likes shows 9 at once and goes back to 10 if unlikeBeat fails.
     * Only a new like logs analytics, plays animateForce and may auto-follow the author.
     */
    fun likeBeat() {
        val thisBeat = beat
        if (thisBeat != null) {

            if (thisBeat.liked) {
                thisBeat.assignLiked(false)
                thisBeat.stats?.let {
                    // If stats is null, nothing is stored and the view receives 0. If only
                    // likeCount is null, the count becomes 0.
                    it.likeCount = thisBeat.stats?.likeCount?.minus(1) ?: 0
                }
                mvpView?.updateLikeUI(false, thisBeat.stats?.likeCount ?: 0)

                beatsDataManager.unlikeBeat(thisBeat.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ },
                                {
                                    throwable -> TalrevanLog.addLog(throwable)
                                    // The unlike was already shown, so this restores both the
                                    // liked flag and the count.
                                    thisBeat.assignLiked(true)
                                    thisBeat.stats?.let {
                                        it.likeCount = thisBeat.stats?.likeCount?.plus(1) ?: 0
                                    }
                                    mvpView?.updateLikeUI(true, thisBeat.stats?.likeCount ?: 0)

                                })
            } else {
                mAnalyticsManager.logVideoViewValid(origin, this.analyticsContentType, thisBeat.id)
                thisBeat.assignLiked(true)
                thisBeat.stats?.let {
                    it.likeCount = thisBeat.stats?.likeCount?.plus(1) ?: 0
                }
                mvpView?.animateForce()
                mvpView?.updateLikeUI(true, thisBeat.stats?.likeCount ?: 0)

                beatsDataManager.likeBeat(thisBeat.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ },
                                {
                                    throwable -> TalrevanLog.addLog(throwable)
                                    // This rollback leaves the auto-follow started below alone,
                                    // because performFollow handles its own failure.
                                    thisBeat.assignLiked(false)
                                    thisBeat.stats?.let {
                                        it.likeCount = thisBeat.stats?.likeCount?.minus(1) ?: 0
                                    }
                                    mvpView?.updateLikeUI(false, thisBeat.stats?.likeCount ?: 0)

                                })

                // Liking also auto-follows the author, but never for my own beats or for Talrevan
                // authors. isFollowing is set locally even when the flag below skips the network
                // follow.
                if (author?.isMe != true && author?.isTalrevan != true) {
                    author?.relationships?.isFollowing = true
                    // Safe cast: if the context isn't TalrevanApp, the flag can't be read, so
                    // auto-follow goes ahead.
                    val autoFollow = (mContext as? TalrevanApp)
                    var disableAutofollow = false
                    // The feature list comes from platformConfig.activatedFeatures. When there is
                    // no config or no list, the flag counts as absent and auto-follow runs.
                    if (autoFollow?.platformConfig != null && autoFollow.platformConfig?.activatedFeatures != null && autoFollow.platformConfig?.activatedFeatures?.contains("ANDROID-1582_disable_autofollow") == true) {
                        disableAutofollow = true
                    }
                    if (!disableAutofollow) performFollow()
                }
            }

            // This is sent for both like and unlike, before either network call has finished.
            ProfileEventBus.sendEvent(6)
        }
    }


    /**
     * Fetches the beat from the server and hands it to the view. In emergency heavy mode it skips
     * the request and passes the current beat to the view, even if that beat is null.
     */
    fun loadBeatInfo() {
        if ((mContext as TalrevanApp).isEmergencyHeavyMode) {
            mvpView?.beatInfoLoaded(beat)
            return
        }

        // This check comes after the emergency branch, so that branch runs even when there is no
        // beat.
        if (beat?.id == null) return

        // On success, the fetched object replaces beat, so later actions work on it and not on the
        // object the caller set.
        beatsDataManager.getBeat(beat!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { beatInfo ->
                            beat = beatInfo
                            mvpView?.beatInfoLoaded(beatInfo)
                        }
                ) { error ->
                    TalrevanLog.addLog(error)
                    // Only an API error with a code other than 404 closes the screen. A 404, or a
                    // non-API error such as a network failure, is only logged.
                    if (error is TalrevanApiHelper.RXHttpException && error.talrevanApiError.code != 404) {
                        mvpView?.forceClose()
                    }
                }
    }

    /**
     * Stores the requested isFollowing value before the request, logs subscribe or unsubscribe
     * analytics, then delegates to performFollow or performUnFollow. Calls are ignored for my own
     * authors, Talrevan authors, authors without relationships, and when there is no beat.
     */
    fun follow(enabled: Boolean) {
        if (author?.isMe == true || author?.isTalrevan == true) return

        author?.relationships ?: return
        beat ?: return
        author?.relationships?.isFollowing = enabled

        if (enabled) {
            mAnalyticsManager.logVideoSubscribe(origin, analyticsContentType, beat!!.id)
            logContentEngaged()
            performFollow()
        } else {
            mAnalyticsManager.logVideoUnsubscribe(origin, analyticsContentType, beat!!.id)
            performUnFollow()
        }
    }

    /**
     * Shows the followed label before the request, and shows it even when the author has no id,
     * because the id check comes afterwards. Success sends ProfileEventBus event 0, caches the
     * author as FOLLOWING and hides the follow button. Failure resets isFollowing and the label.
     */
    private fun performFollow() {
        mvpView?.updateFollowButtonTextAsFollowed()
        val id = author?.id ?: return

        val observableStartFollowing = mUserManager.startFollowing(id)
                .observeOn(AndroidSchedulers.mainThread())
        observableStartFollowing.subscribe({
            ProfileEventBus.sendEvent(0)
            // isFollowing reads this cache entry before the relationships flag, so the entry
            // decides the answer for this author.
            mCacheManager.addOrUpdateUser(id, CacheManager.State.FOLLOWING)
            mvpView?.showFollowButton(false)
            mvpView?.displaySuccessMessage(
                    mContext.getString(R.string.friends_follow_success, author?.username.orEmpty())
            )
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            author?.relationships?.isFollowing = false
            mvpView?.updateFollowButtonTextAsUnFollowed()
        }

    }

    /**
     * Unlike performFollow, the view changes only after success. A failure is only logged, and
     * isFollowing stays false as follow set it.
     */
    private fun performUnFollow() {
        val id = author?.id ?: return

        val observableStopFollowing = mUserManager.stopFollowing(id)
                .observeOn(AndroidSchedulers.mainThread())
        observableStopFollowing.subscribe({
            ProfileEventBus.sendEvent(1)

            mCacheManager.addOrUpdateUser(id, CacheManager.State.NOTFOLLOWING)
            mvpView?.showFollowButton(true)
            mvpView?.updateFollowButtonTextAsUnFollowed()
            mvpView?.displaySuccessMessage(
                mContext.getString(R.string.friends_unfollow_success, author?.username.orEmpty())
            )
        }) { throwable -> TalrevanLog.addLog(throwable) }

    }

    /**
     * Logs a play and a listen for the beat, unless the app is in emergency mode.
     */
    fun viewBeat() {
        val app = mContext as TalrevanApp
        if (app.isEmergencyMode) {
            return
        }

        beat?.let {beat->
            mAnalyticsManager.logBeatPlayed(beat, origin, null, false)
            mAnalyticsManager.logBeatListened(mContext, beat.id, affiliationToken)
        }
    }


    /**
     * Voting needs a current prize on the beat. The user's profile is fetched first, and the vote
     * goes ahead only if a phone number is set; otherwise the view asks for phone verification.
     */
    fun votePrize() {
        (beat ?: return).currentPrizeMoney ?: return

        // check phone number before voting
        mUserManager.myProfileWithRealm.observeOn(AndroidSchedulers.mainThread()).subscribe({ user ->

            if (user.isPhoneNumberSet) {
                performVote()
            } else {
                mvpView?.showPhoneVerification()
            }
        }) { throwable -> TalrevanLog.addLog(throwable) }
    }

    /**
     * This runs later, from the profile callback, so it checks the beat and its prize again. When
     * the vote fails, codes 607 and 608 mark the prize closed, report the item as voted and show
     * the closed alert. Codes 609 and 611 report it as voted. Any other API code reports it as not
     * voted, and a non-API error is only logged.
     */
    private fun performVote() {
        val thisBeat : Beat = beat ?: return
        thisBeat.currentPrizeMoney ?: return

        mAnalyticsManager.logVideoPrizeVote(thisBeat.id, this.analyticsContentType, origin)

        mvpView?.showPrizeVoteLoading()
        // The vote is identified by the prize id, the content type "beat" and the beat id.
        mPrizeMoneyManager.voteVideo(thisBeat.currentPrizeMoney!!.id, "beat", thisBeat.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            addVote()
                        },
                        {
                            TalrevanLog.addLog(it)

                            if (it is TalrevanApiHelper.RXHttpException) {
                                when (it.talrevanApiError.code) {
                                    607, 608 -> {
                                        thisBeat.currentPrizeMoney!!.status = "closed"
                                        mvpView?.onPrizeVoted(true)
                                        mvpView?.showVoteForClosedAlert()
                                        voteError()
                                    }
                                    609, 611 -> {
                                        mvpView?.onPrizeVoted(true)
                                        voteError()

                                    }
                                    else -> mvpView?.onPrizeVoted(false)
                                }
                            }
                        })

    }

    /**
     * Records the vote in both the model and CacheManager, so isPrizeVideoVoted stays true even
     * after loadBeatInfo replaces the beat. The message uses the author's username, or an empty
     * string when there is none.
     */
    private fun addVote() {

        beat?.let { videos->
            videos.currentPrizeMoney?.isVoted = true

            videos.id?.let { id ->
                mCacheManager.markPrizeVideoVoted(id)
            }

            mvpView?.showPrizeVotedMessage(author?.username?:"")
        }
    }

    /**
     * Clears only the model flag. A vote already cached by markPrizeVideoVoted still makes
     * isPrizeVideoVoted return true.
     */
    fun voteError() {
        val prize = beat?.currentPrizeMoney
        prize?.isVoted = false
    }

    /**
     * Unlike likes, shareCount goes up only after the server accepts the share. API errors are
     * only logged, and code 10 also writes a debug line. Any other error shows the no-internet
     * message.
     */
    fun instantShareBeat() {
        val thisBeat : Beat = beat ?: return

        beatsDataManager.instantShareBeat(thisBeat.id).observeOn(AndroidSchedulers.mainThread()).subscribe({
            thisBeat.stats?.let { stats ->
                stats.shareCount = thisBeat.stats?.shareCount?.plus(1) ?: 0
            }
            mvpView?.updateShareNumber(thisBeat.stats?.shareCount ?: 0)

            mvpView?.sharedSuccessFull()

        }, { throwable ->
            if (throwable is TalrevanApiHelper.RXHttpException) {
                when {
                    throwable.talrevanApiError.code == 10 -> // You already shared this beat recently
                        Timber.d("content recently shared")
                }
            } else {
                mvpView?.showNoInternetError()
            }

            TalrevanLog.addLog(throwable)

        })
    }

    fun generateExternalShareUri() {
        val thisBeat = beat ?: return
        val url = ShareUtils.buildShareBeatLink(thisBeat, thisBeat.affiliationToken) + " "
        mvpView?.actionExternalShare(url)
    }

    /**
     * This builds the same link as generateExternalShareUri, trailing space included; only the
     * view action that receives it differs.
     */
    fun generateInternalShare() {
        val thisBeat = beat ?: return
        val url = ShareUtils.buildShareBeatLink(thisBeat, thisBeat.affiliationToken) + " "
        mvpView?.actionInternalShare(url)
    }

    fun logVideoExternalShareClicked() {
        beat?.let {
            mAnalyticsManager.logBeatExternalShareClicked(origin, analyticsContentType, it.id, it.questType())
        }
    }

    /**
     * After the server deletes the beat, ProfileEventBus gets event 4 and two local broadcasts
     * carry the beat id: one asks the content screen to close, and one tells the feed the item was
     * deleted. Failures are only logged.
     */
    fun delete() {
        val thisBeat = beat ?: return

        mAnalyticsManager.logVideoDelete(thisBeat.id, analyticsContentType, origin)
        Timber.d("delete beat: %s", thisBeat.id)
        beatsDataManager.deleteBeat(thisBeat.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProfileEventBus.sendEvent(4)

                    val intent = Intent("ContentActivity.action.close")
                    intent.putExtra("FeedFragment.extra.item_id", thisBeat.id)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)

                    val intentFeedFragment = Intent("FeedFragment.keak.deleted")
                    intentFeedFragment.putExtra("FeedFragment.extra.item_id", thisBeat.id)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentFeedFragment)

                    mvpView?.displaySuccessMessage(mContext.getString(R.string.beat_content_deleted))
                }) {
                    TalrevanLog.addLog(it)
                }
    }

    /**
     * Returns unless the context is an Activity, because ReportActivity.startReport needs one. A
     * missing author id or title is sent as an empty string.
     */
    fun report( context: Context ) {
        val thisBeat = beat ?: return
        if (context !is Activity) return
        val beatToReport = ReportBeat(thisBeat.id!!, author?.id ?: "", thisBeat.title ?: "")
        mAnalyticsManager.logContentReportClick(beatToReport.analyticId, beatToReport.analyticType)
        ReportActivity.startReport(context, ReportActivity.ReportType.BEAT, beatToReport)
    }

    /**
     * The author is cached as BLOCKED before the request, and the entry stays if the request
     * fails. On success it logs analytics, broadcasts the blocked-user action and asks the content
     * screen to close.
     */
    fun blockAuthor() {
        val thisBeat = beat ?: return
        val id = author?.id ?: return
        mCacheManager.addOrUpdateUser(id, CacheManager.State.BLOCKED)
        val observableBlock = mUserManager.blockUser(id).observeOn(AndroidSchedulers.mainThread())
        observableBlock.subscribe({
            mAnalyticsManager.logVideoBlock(origin, analyticsContentType, thisBeat.id)

            val intent = Intent("broadcast.on_user_blocked")
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)

            val intentClose = Intent("ContentActivity.action.close")
            intentClose.putExtra("FeedFragment.extra.item_id", thisBeat.id)
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentClose)

            mvpView?.displaySuccessMessage(mContext.getString(R.string.success_user_block))

        }) { throwable ->
            TalrevanLog.addLog(throwable)
            mvpView?.showNoInternetError()
        }
    }

    /**
     * Whenever the cache has an entry for this author, the cache decides: FOLLOWING gives true and
     * NOTFOLLOWING gives false. For example, after performUnFollow succeeds, this returns false
     * even if the model still says following. With no entry, it falls back to the current author's
     * relationships flag, which defaults to false.
     */
    fun isFollowing(authorId: String): Boolean {
        return if (mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING)
                || mCacheManager.hasState(authorId, CacheManager.State.NOTFOLLOWING))
            mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING)
        else
            author!!.relationships?.isFollowing ?: false

    }

    /**
     * Returns false when there is no beat or no current prize. Otherwise it returns true if either
     * the cache holds a vote for the beat id or the prize's isVoted flag is set.
     */
    val isPrizeVideoVoted: Boolean
        get() {
            val beat = beat ?: return false
            beat.currentPrizeMoney ?: return false

            return mCacheManager.hasVotedForPrizeVideo(beat.id ?: "") ||
                    beat.currentPrizeMoney?.isVoted ?: false
        }

    /**
     * This is true only when the current prize's contestType is exactly "jury".
     */
    val isPrizeJuryOnly: Boolean
        get() {
            return beat?.currentPrizeMoney != null && "jury" == beat?.currentPrizeMoney?.contestType
        }

    /**
     * Logs the mute, mutes the author and has the view reload the feed on success. It does not
     * call canMuteUser itself.
     */
    fun maskUser() {
        val thisBeat = beat ?: return
        val id = author?.id ?: return
        logMuteVideoContent(thisBeat.id, id)
        mUserManager.muteUser(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView?.reloadFeed() },
                        { error -> TalrevanLog.addLog(error) })
    }

    private fun logMuteVideoContent(contentId: String?, userId: String) {
        mAnalyticsManager.logMuteVideoContent(contentId, userId, analyticsContentType, origin!!)
    }

    fun enableMaskUserOption() {
        enableMaskUser = true
    }

    fun canMuteUser() : Boolean {
        beat ?: return false
        author ?: return false

        // Muting is offered only after enableMaskUserOption, and never for my own or Talrevan
        // authors.
        return if(enableMaskUser && author?.isMe != true && author?.isTalrevan != true) {
            true
        } else false
    }

    /**
     * The first tick fires at once, on a new thread, and is delivered on the main thread.
     * onBackpressureDrop discards ticks the main thread cannot take in time, so progress updates
     * never queue up.
     */
    fun setProgressObserver() {
        subscriptionInterval = Flowable.interval(0, PROGRESS_OBSERVER_INTERVAL_MS.toLong(), TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.updateProgress()
                },
                        { throwable -> TalrevanLog.addLog(throwable) })
    }

    override fun detachView() {
        subscriptionInterval?.dispose()
        mPendingActionBusSubscription?.dispose()
        // Clearing this reference lets subscribeToPendingActionBus subscribe again after the view
        // is attached again.
        mPendingActionBusSubscription = null
        delayQuestCurtainDisposable?.dispose()
        super.detachView()
    }

    /**
     * Each of these log helpers does nothing without a beat and passes origin, the defaulted
     * content type and the beat id. The argument order differs from one AnalyticsManager method to
     * another.
     */
    fun logVideoViewFull() {
        beat?.let {
            mAnalyticsManager.logVideoViewFull(origin, analyticsContentType, it.id)

        }
    }

    fun logPlaylistContentClicked() {
        beat?.let {
            mAnalyticsManager.logPlaylistContentClicked(it.id, analyticsContentType, origin)
        }
    }

    fun logVideoPauseVideo() {
        beat?.let {
            mAnalyticsManager.logVideoPause(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoPlayVideo() {
        beat?.let {
            mAnalyticsManager.logVideoPlayVideo(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoFullscreenOn() {
        beat?.let {
            mAnalyticsManager.logVideoFullscreenOn(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoFullscreenOff() {
        beat?.let {
            mAnalyticsManager.logVideoFullscreenOff(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoSeekVideo() {
        beat?.let {
            mAnalyticsManager.logVideoSeekVideo(it.id, analyticsContentType, origin)

        }
    }

    fun logVideoCommentDisplay() {
        beat?.let {
            mAnalyticsManager.logVideoCommentDisplay(origin, analyticsContentType, it.id)
        }
    }

    fun logAudioShareConfirm() {
        beat?.let {
            mAnalyticsManager.logAudioShareConfirm(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoStartBattle() {
        beat?.let {
            mAnalyticsManager.logVideoStartBattle(origin, analyticsContentType, it.id)

        }
    }

    fun logVideoBeatNavigation(navigation: String?) {
        beat?.let {
            mAnalyticsManager.logVideoBeatNavigation(it.id, navigation, analyticsContentType, origin)

        }
    }

    /**
     * Unlike the helpers around it, this one logs even when there is no beat.
     */
    fun logVideoProfile(profile: String?) {
        mAnalyticsManager.logVideoProfile(profile)
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(origin)
    }


    /**
     * Copies the share link without the trailing space that the two share builders add.
     */
    fun shareCopyUrl() {
        beat?.let { beat ->
            mAnalyticsManager.logBeatExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK, beat.questType())
            DeviceUtils.copyToClipboard(mContext, ShareUtils.buildShareBeatLink(beat, beat.affiliationToken))
        }
    }

    /**
     * Replays actions received from PendingActionEventBus. Each known action string maps to the
     * matching presenter method or view continuation, and unknown strings are ignored.
     */
    fun subscribeToPendingActionBus() {
        if (mPendingActionBusSubscription == null) {
            val pendingActionBusObservable = PendingActionEventBus.listenOnEvents().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            mPendingActionBusSubscription = pendingActionBusObservable.subscribe({ action ->
                when {
                    "action_more_button" == action -> mvpView?.continueMoreButton()
                    "action_like_content" == action -> likeBeat()

                    "action_share_content" == action -> {
                        mvpView?.continueShare()
                    }
                    "action_vote_prize_video" == action -> {
                        votePrize()
                    }
                    "action_tip" == action -> {
                        // Returning from the lambda skips only this event; the subscription stays
                        // active.
                        if (beat == null || author == null || author?.id.isNullOrEmpty()) return@subscribe
                        mvpView?.continueTip(beat!!.id, author!!.username, author!!.id)
                    }
                    "action_add_content_to_playlist" == action -> mvpView?.continueAddToPlaylist()
                    "action_subscribe_profile" == action -> {
                        follow(true)
                    }
                }

            }) { throwable -> TalrevanLog.addLog(throwable) }

        }
    }

    fun logContentEngaged() {
        mAnalyticsManager.logContentEngaged()
    }

    /**
     * Needs a beat and an author with a non-empty id. It logs the click and opens the tip flow
     * with the beat id, the username and the author id.
     */
    fun tip() {
        if (beat == null || author == null || author?.id.isNullOrEmpty()) return
        mAnalyticsManager.logTipClicked(origin, analyticsContentType, beat!!.id)

        mvpView?.continueTip(beat!!.id, author!!.username, author!!.id)
    }

    fun logContentPromoteClicked() {
        beat?.let {
            mAnalyticsManager.logContentPromoteClicked(analyticsContentType, it.id, origin, author?.isMe == true)

        }
    }

    /**
     * Builds the donation animation from my cached profile's username and the tipped amount.
     * tipAmountToAnimationStyle picks the style from the amount; the two mini styles get the mini
     * animation and every other style gets the large one.
     */
    fun onTipSuccess(amount: Int) {
        val profile = UserManager.getMyCachedProfile()!!
        val donationAnimationData = BaseDonation.AnimationData(profile.username, mContext.getString(R.string.comment_has_tipped_text, amount.toString()), TipCurtain.tipAmountToAnimationStyle(amount))

        if (donationAnimationData.style == BaseDonation.Style.STYLE_MINI_1 || donationAnimationData.style == BaseDonation.Style.STYLE_MINI_2) {
            mvpView?.displayMiniDonationAnimation(donationAnimationData)

        } else {
            mvpView?.displayLargeDonationAnimation(donationAnimationData)
        }
    }


    // cache check to delay showing the quest curtain once if not displayed before
    fun checkCacheToDelayShowQuestCurtain(questId: String?) {
        // The curtain is marked as shown only when it actually appears after 2000 ms. If the view
        // detaches during the delay, the curtain stays unmarked and can be scheduled again.
        if (!mCacheManager.hasQuestCurtainShown(questId!!)) {
            val single = Single.just(true).delay(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            delayQuestCurtainDisposable =  single.subscribe({
                mCacheManager.markQuestCurtainShown(questId)
                mvpView?.showQuestCurtainDismissible()

            }, { throwable -> TalrevanLog.addLog(throwable) })
        }
    }

    /**
     * Changes only the local count and sends nothing to the server. If stats is null, nothing
     * changes.
     */
    fun updateCommentCount(nbComment : Int) {
        beat?.stats?.commentCount = nbComment
    }

    fun logCertifInfoClicked() {
        // This passes the beat's own analyticsContentType, which may be null, and not the
        // defaulted analyticsContentType property.
        mAnalyticsManager.logCertifInfoClicked(beat?.analyticsContentType,beat?.id)
    }
}
