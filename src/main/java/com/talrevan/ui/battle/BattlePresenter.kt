/*
 * Presents one battle to a BattleMvpView. It holds the current Battle, runs a countdown from its
 * remaining time, and sends vote, like, share, view, mute and report requests through
 * BattleManager and UserManager, delivering results on the main thread. Likes change the local
 * Battle before the request and roll back on failure, while votes change it only after success.
 * Several subscriptions go into the base compositeDisposable. The pending-action bus subscription
 * is kept separately: it is created once by subscribeToPendingActionBus and released in
 * detachView. Most remaining methods forward analytics events tagged with the battle id, the
 * BATTLE content type and origin.
 */
package com.talrevan.ui.battle

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.Battle
import com.talrevan.models.report.data.ReportBattle
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ShareUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.report.ReportActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class BattlePresenter @Inject constructor(private val mBattleManager: BattleManager,
                                          private val mUserManager: UserManager,
                                          private var mAnalyticsManager: AnalyticsManager,
                                          private val mContext: Context) : BasePresenter<BattleMvpView>() {
    /**
     * At most one timer is held: bindCounter cancels the previous one before it creates another,
     * and cancelCounter clears the reference.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Kept out of compositeDisposable so that a null check can tell whether the bus is already
     * being listened to, and so that detachView can drop it.
     */
    private var mPendingActionBusSubscription: Disposable? = null
    /**
     * The caller must assign this before any method reads it. Only bindCounter checks
     * isInitialized; every other method throws UninitializedPropertyAccessException if it is
     * unset.
     */
    lateinit var battle: Battle
    /**
     * Gates both canMuteUser and maskUsers. Only enableMaskUserOption sets it, and nothing here
     * resets it.
     */
    private var enableMaskUser: Boolean = false
    /**
     * Filled asynchronously by viewBattle and stays null until that request succeeds.
     */
    var viewId: String? = null
        private set
    /**
     * logMuteVideoContent force-unwraps this value, so maskUsers throws if origin is still null.
     */
    var origin: String? = null


    /**
     * Shows exactly one of four things: draw, closed, zero remaining time, or a running countdown.
     * When the battle is unset or has a null state, it returns before cancelCounter, so an
     * existing timer keeps running.
     */
    fun bindCounter() {

        if (!::battle.isInitialized || battle.state == null)
            return
        // Cancelled before the state checks, so a battle that became draw or closed on reload
        // stops ticking.
        cancelCounter()
        if (battle.state == "draw") {
            mvpView?.displayDraw()
            return
        }
        if ("closed" == battle.state) {
            mvpView?.displayClosed()
            return
        }

        if (battle.remainingTime == 0) {
            mvpView?.displayRemainingTime(0L)
            return
        }
        // remainingTime is passed straight in as milliseconds. For example, 5000 gives a 5000 ms
        // timer that ticks every 33 ms, about 30 display updates per second. onFinish is empty, so
        // the view keeps whatever value the last tick reported.
        mCountDownTimer = object : CountDownTimer(battle.remainingTime.toLong(), 33) {
            override fun onTick(millisUntilFinished: Long) {
                // Stop ticking once no view is attached anymore
                mvpView?.displayRemainingTime(millisUntilFinished) ?: cancel()
            }

            override fun onFinish() {
            }
        }.apply { start() }
    }

    fun cancelCounter() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    fun loadBattleInfo() {
        // The fetched copy replaces the whole battle. bindCounter then runs again so the timer
        // follows the new state and remaining time. Failures are only logged.
        compositeDisposable.add(mBattleManager.getBattle(battle.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.battle = it as Battle
                    mvpView?.battleInfoLoaded(this.battle)
                    bindCounter()
                }, { TalrevanLog.addLog(it) }))
    }

    /**
     * The creator and its profile must be non-null, or the !! throws before any request is sent.
     * The counts change only inside the success Action; for example, voteCount 4 becomes 5 and
     * voted becomes true.
     */
    fun voteForCreator() {
        performVote(battle.creator!!.profile!!.id) {
            this.battle.creator!!.voted = true
            this.battle.creator!!.voteCount = (battle.creator!!.voteCount + 1)
            mvpView?.onVoteSuccess(this.battle)
        }
    }

    fun voteForOpponent() {
        performVote(battle.opponent!!.profile!!.id) {
            this.battle.opponent!!.voted = true
            this.battle.opponent!!.voteCount = battle.opponent!!.voteCount + 1
            mvpView?.onVoteSuccess(battle)
        }
    }

    /**
     * Loading is shown first, and the caller's Action runs on the main thread on success. Only an
     * RXHttpException reaches the view: code 123 fails the vote and asks for phone verification,
     * and 131 only fails it. Any other code fails it with a toast if the message is non-empty.
     * Other errors are logged with no view callback.
     */
    private fun performVote(profileId: String?, action: Action) {
        mvpView?.showVoteLoading()
        compositeDisposable.add(mBattleManager.vote(battle.id, profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, { error ->

                    TalrevanLog.addLog(error)
                    if (error is TalrevanApiHelper.RXHttpException) {
                        var isHandledError = false
                        val errorCode = error.talrevanApiError.code
                        val message = error.talrevanApiError.message

                        when (errorCode) {
                            123 -> {
                                isHandledError = true
                                mvpView?.onVoteFailed()
                                mvpView?.showPhoneVerification()
                            }
                            131 -> {
                                isHandledError = true
                                mvpView?.onVoteFailed()
                            }
                        }
                        // The isHandledError flag keeps the two known codes from also getting the
                        // generic toast.
                        if (!isHandledError && !TextUtils.isEmpty(message)) {
                            mvpView?.onVoteFailed()
                            mvpView?.toastError(message)
                        }
                    }
                }))
    }

    /**
     * Sends the view analytics event, then stores the "viewId" string from the server's reply.
     * Failures are logged and viewId stays unchanged.
     */
    fun viewBattle() {
        Timber.d("view battle item: %s", battle.id)
        // mContext must be the TalrevanApp instance, or the cast throws.
        mAnalyticsManager.logVideoViewVideo(origin, AnalyticsConstants.ContentType.BATTLE, battle.id, AnalyticsConstants.RotateFormat.PORTRAIT, (mContext as TalrevanApp).isAppBackground)
        val observable = mBattleManager.viewBattle(battle.id)

        observable.map { element -> element.get("viewId").asString }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewId = it
                }, {
                    TalrevanLog.addLog(it)
                })
    }

    /**
     * Nulled after dispose so that a later subscribeToPendingActionBus subscribes again.
     */
    override fun detachView() {
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        super.detachView()
    }

    /**
     * On success the local shareCount rises, for example from 7 to 8, and the view shows the new
     * value. An RXHttpException gives the view no callback, and httpCode 10 is only written to the
     * debug log. Any other error shows the no-internet message.
     */
    fun instantShareBattle() {
        mBattleManager.instantShareBattle(battle.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    battle.stats!!.shareCount = battle.stats!!.shareCount + 1
                    mvpView?.updateShareNumber(battle.stats!!.shareCount)
                    mvpView?.sharedSuccessFull()
                }, { error ->
                    TalrevanLog.addLog(error)
                    if (error is TalrevanApiHelper.RXHttpException) {
                        if (error.talrevanApiError.httpCode == 10) {
                            Timber.d(Throwable("content recently shared"))
                        }
                    } else {
                        mvpView?.showNoInternetError()
                    }
                })
    }

    fun generateExternalShareUri() {
        // Both share methods build the same battle link and append a space before handing it to
        // the view.
        val path = "${ShareUtils.buildShareBattleLinkById(battle.id)} "
        mvpView?.actionExternalShare(path)
    }

    fun generateInternalShare() {
        val path = "${ShareUtils.buildShareBattleLinkById(battle.id)} "
        mvpView?.actionInternalShare(path)

    }

    fun shareCopyUrl() {
        mAnalyticsManager.logVideoExternalShareDestinationClicked(AnalyticsConstants.SharePlatform.COPY_LINK)
        // The clipboard gets the bare link, without the space the share methods add.
        DeviceUtils.copyToClipboard(mContext, ShareUtils.buildShareBattleLinkById(battle.id));
    }

    fun report(context: Context) {
        // Works only with an Activity, which starts ReportActivity. Any other Context does
        // nothing, not even the analytics event. A null id or title becomes an empty string.
        if (context is Activity) {
            val battleContent = ReportBattle(battle.id
                    ?: "", battle.title ?: "")
            mAnalyticsManager.logContentReportClick(battleContent.analyticId, battleContent.analyticType)
            ReportActivity.startReport(context, ReportActivity.ReportType.BATTLE, battleContent)
        }
    }

    /**
     * Toggles the like optimistically: the flag, count and UI change first, and the error callback
     * restores them. Example: liked false with likeCount 10 becomes true and 11, plays
     * animateForce, and returns to false and 10 if the like request fails. Only the like branch
     * logs analytics and animates.
     */
    fun validBattle() {
        if (battle.liked) {
            battle.liked = false
            battle.stats!!.likeCount = (battle.stats!!.likeCount - 1)
            mvpView?.updateLikeUI(false, battle.stats!!.likeCount)
            compositeDisposable.add(mBattleManager.unlike(battle.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        TalrevanLog.addLog(it)
                        battle.liked = true
                        battle.stats!!.likeCount = (battle.stats!!.likeCount + 1)
                        mvpView?.updateLikeUI(true, battle.stats!!.likeCount)
                    }))
        } else {
            mAnalyticsManager.logVideoViewValid(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
            battle.liked = true
            battle.stats!!.likeCount = (battle.stats!!.likeCount + 1)
            mvpView?.animateForce()
            mvpView?.updateLikeUI(true, battle.stats!!.likeCount)
            compositeDisposable.add(mBattleManager.like(battle.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        TalrevanLog.addLog(it)
                        battle.liked = false
                        battle.stats!!.likeCount = (battle.stats!!.likeCount - 1)
                        mvpView?.updateLikeUI(false, battle.stats!!.likeCount)
                    }))
        }
        // Sent right after the request is started, whichever branch ran and before its result is
        // known.
        ProfileEventBus.sendEvent(6)
    }

    /**
     * False unless enableMaskUserOption was called. Also false when both participants are the
     * current user, or both pass isTalrevan.
     */
    fun canMuteUser(): Boolean {
        // When enabled, the creator, the opponent and both profiles must be non-null, or the !!
        // throws.
        if (enableMaskUser) {
            if ((UserManager.isMe(battle.creator!!.profile!!.id) && UserManager.isMe(battle.opponent!!.profile!!.id)) || (UserManager.isTalrevan(battle.creator!!.profile!!.id) && UserManager.isTalrevan(battle.opponent!!.profile!!.id))) {
                return false
            } else {
                return true
            }
        } else {
            return false
        }
    }

    fun maskUsers() {
        // Requires the option to be enabled and both participant ids to be non-empty. The profiles
        // themselves are force-unwrapped, so a null profile throws.
        if (battle.creator != null && (!TextUtils.isEmpty(battle.creator!!.profile!!.id)) &&
                battle.opponent != null && (!TextUtils.isEmpty(battle.opponent!!.profile!!.id)) &&
                enableMaskUser) {
            val creatorId = battle.creator!!.profile!!.id
            val opponentId = battle.opponent!!.profile!!.id
            val battleId = battle.id
            logMuteVideoContent(battleId
                    ?: "", creatorId, opponentId)

            // concatWith starts muting the creator only after muting the opponent completes, and
            // reloadFeed runs once both finish. An error stops the chain and is only logged.
            mUserManager.muteUser(opponentId)
                    .concatWith(mUserManager.muteUser(creatorId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ mvpView?.reloadFeed() }, {
                        TalrevanLog.addLog(it)
                    })
        }
    }

    /**
     * Logs one event per muted user, each with the same battle id and content type.
     */
    private fun logMuteVideoContent(battleId: String, creatorId: String?, opponentId: String?) {
        val contentType = AnalyticsConstants.ContentType.BATTLE
        mAnalyticsManager.logMuteVideoContent(battleId, creatorId!!, contentType, origin!!)
        mAnalyticsManager.logMuteVideoContent(battleId, opponentId!!, contentType, origin!!)
    }

    fun enableMaskUserOption() {
        this.enableMaskUser = true
    }

    fun logVideoViewFull() {
        mAnalyticsManager.logVideoViewFull(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logPlaylistContentClicked() {
        mAnalyticsManager.logPlaylistContentClicked(battle.id, AnalyticsConstants.ContentType.BATTLE, origin)
    }

    fun logVideoBattleVote() {
        mAnalyticsManager.logVideoBattleVote(battle.id, AnalyticsConstants.ContentType.BATTLE, origin)
    }

    fun logVideoPauseVideo() {
        mAnalyticsManager.logVideoPause(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoPlayVideo() {
        mAnalyticsManager.logVideoPlayVideo(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoFullscreenOn() {
        mAnalyticsManager.logVideoFullscreenOn(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoFullscreenOff() {
        mAnalyticsManager.logVideoFullscreenOff(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    /**
     * Unlike the view, pause and fullscreen loggers, this call takes battle.id first and origin
     * last.
     */
    fun logVideoSeekVideo() {
        mAnalyticsManager.logVideoSeekVideo(battle.id, AnalyticsConstants.ContentType.BATTLE, origin)
    }

    fun logVideoCommentDisplay() {
        mAnalyticsManager.logVideoCommentDisplay(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoShareConfirm() {
        mAnalyticsManager.logVideoShareConfirm(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoExternalShareClicked() {
        mAnalyticsManager.logVideoExternalShareClicked(origin, AnalyticsConstants.ContentType.BATTLE, battle.id)
    }

    fun logVideoBeatNavigation(beatNavigation: String?) {
        mAnalyticsManager.logVideoBeatNavigation(battle.id, beatNavigation, AnalyticsConstants.ContentType.BATTLE, origin)
    }

    /**
     * Logs the given profile id rather than anything about the battle.
     */
    fun logVideoProfile(profileId: String?) {
        mAnalyticsManager.logVideoProfile(profileId)
    }

    fun logVideoBattleSwitch() {
        mAnalyticsManager.logVideoBattleSwitch(battle.id, AnalyticsConstants.ContentType.BATTLE, origin)
    }

    /**
     * Does nothing while a subscription already exists. Events are received on io and handled on
     * the main thread. "action_like_content" calls validBattle, which toggles the like, so it
     * unlikes an already liked battle. Three other names resume their view actions, and unknown
     * names are ignored.
     */
    fun subscribeToPendingActionBus() {
        if (mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ eventName ->
                        eventName?.let {
                            when (eventName) {
                                "action_like_content" -> validBattle()

                                "action_more_button" -> mvpView?.continueMoreButton()

                                "action_share_content" -> mvpView?.continueShare()

                                "action_add_content_to_playlist" -> mvpView?.continueAddToPlaylist()

                            }
                        }
                    }, {
                        TalrevanLog.addLog(it)
                    })
        }
    }

    fun logContentEngaged() {
        mAnalyticsManager.logContentEngaged()
    }

    fun updateCommentCount(commentCount: Int) {
        // Changes only the local count, with no view update or request. stats must be non-null.
        battle.stats!!.commentCount = commentCount
    }
}
