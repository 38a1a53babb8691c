/*
 * Runs the screen for one Keak and reports every outcome to the attached KeakMvpView. It holds the
 * keak and applies like, follow, prize vote, share, delete, block, mute, privacy and tip actions
 * to it. Like and follow change local state before the request and undo it in the error handler,
 * while votes and shares wait for the server. Each network call goes through an injected manager,
 * is observed on the main thread and added to compositeDisposable. The progress timer, the
 * quest-curtain delay and the pending-action subscription are kept in their own fields and
 * disposed in detachView. keak must be assigned before any other call, and origin is attached to
 * most analytics events.
 */
package com.talrevan.ui.keak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.KeaksManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Keak
import com.talrevan.models.KeakUpdate
import com.talrevan.models.Profile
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

import com.google.gson.JsonObject

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * mContext is cast to TalrevanApp in loadKeakInfos and viewKeak, so those calls need the
 * application instance or they throw ClassCastException.
 */
class KeakPresenter @Inject constructor(private val mKeaksManager: KeaksManager,
                                        private val mUserManager: UserManager,
                                        private val mContext: Context,
                                        private val mCacheManager: CacheManager,
                                        private val mPrizeMoneyManager: PrizeMoneyManager,
                                        private val mAnalyticsManager: AnalyticsManager) : BasePresenter<KeakMvpView>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the owner
     * must set it before calling anything else; loadKeakInfos replaces it with the fetched copy.
     */
    lateinit var keak: Keak
    /**
     * Passed to most analytics calls; logMuteVideoContent asserts it is non-null, so maskUser
     * throws if it was never set.
     */
    var origin: String? = null
    /**
     * These three disposables live outside compositeDisposable and are disposed one by one in
     * detachView.
     */
    private var mPendingActionBusSubscription: Disposable? = null
    private var subscriptionInterval: Disposable? = null
    private var delayQuestCurtainDisposable: Disposable? = null
    /**
     * Read through keak on every access, so once loadKeakInfos replaces keak, this returns the new
     * author.
     */
    val author: Profile?
        get() = keak.author

    /**
     * Filled only when the view request made in viewKeak succeeds; until then it stays null.
     */
    var viewId: String? = null
        private set

    /**
     * Stays false until enableMaskUserOption is called, and canMuteUser refuses muting while it is
     * false.
     */
    private var enableMaskUser: Boolean = false
    private var affiliationToken: String? = null
    /**
     * Must be called before viewKeak, which sends this token with the view request.
     */
    fun bindAffiliationToken(affiliationToken: String?) {
        this.affiliationToken = affiliationToken
    }

    /**
     * Toggles the like state. Example: liked with 10 likes becomes not liked with 9, the view
     * shows 9, and if the unlike request fails the handler restores liked with 10.
     */
    fun likeKeak() {
        if (keak.liked) {
            keak.liked = false
            keak.stats!!.likeCount = keak.stats!!.likeCount - 1
            if (mvpView != null) {
                mvpView!!.updateLikeUI(false, keak.stats!!.likeCount)
            }
            compositeDisposable.add(mKeaksManager.unlikeKeak(keak.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }
                    ) { e ->
                        TalrevanLog.addLog(e)
                        keak.liked = true
                        keak.stats!!.likeCount = keak.stats!!.likeCount + 1
                        if (mvpView != null) {
                            mvpView!!.updateLikeUI(true, keak.stats!!.likeCount)
                        }
                    })
        } else {
            // The analytics event is logged only when liking, never when unliking.
            mAnalyticsManager.logVideoViewValid(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
            keak.liked = true
            keak.stats!!.likeCount = keak.stats!!.likeCount + 1
            if (mvpView != null) {
                mvpView!!.animateForce()
            }
            if (mvpView != null) {
                mvpView!!.updateLikeUI(true, keak.stats!!.likeCount)
            }
            compositeDisposable.add(mKeaksManager.likeKeak(keak.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }
                    ) { e ->
                        TalrevanLog.addLog(e)
                        keak.liked = false
                        keak.stats!!.likeCount = keak.stats!!.likeCount - 1
                        if (mvpView != null) {
                            mvpView!!.updateLikeUI(false, keak.stats!!.likeCount)
                        }
                    })
            // liking also follows the author unless autofollow is disabled by the platform config
            if (author != null && !UserManager.isMe(author!!.id) && !UserManager.isTalrevan(author!!.id)) {
                author?.relationships?.isFollowing = true
                // A context that is not TalrevanApp yields null, which leaves autofollow enabled.
                val app = if ((mContext is TalrevanApp)) mContext else null
                val autofollowDisabled = app?.platformConfig?.activatedFeatures
                        ?.contains("ANDROID-1582_disable_autofollow") == true
                if (!autofollowDisabled) performFollow()
            }
        }

        // Sent on both branches right after the requests start, not after the server confirms
        // them.
        ProfileEventBus.sendEvent(6)
    }

    /**
     * Refreshes keak from the server and passes it to the view.
     */
    fun loadKeakInfos() {
        // mContext must be the TalrevanApp instance or this cast throws. In emergency heavy mode the
        // current keak is handed back with no request.
        val app = mContext as TalrevanApp
        if (app.isEmergencyHeavyMode()) {
            mvpView?.keakInfosLoaded(keak)
            return
        }
        compositeDisposable.add(mKeaksManager.getKeak(keak.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mediaItem ->
                    keak = mediaItem as Keak
                    mvpView?.keakInfosLoaded(keak)
                }) { e ->
                    TalrevanLog.addLog(e)
                    // Only HTTP errors whose code is not 404 close the view; a 404 or a non-HTTP
                    // error is just logged.
                    if (e is TalrevanApiHelper.RXHttpException) {
                        if (e.talrevanApiError.code != 404) {
                            mvpView?.forceClose()
                        }
                    }
                })
    }


    /**
     * Returns without doing anything when the author or its relationships are null, or the author
     * is the current user or the Talrevan account.
     */
    fun follow(isFollow: Boolean) {
        if (author == null
                || author!!.relationships == null
                || UserManager.isMe(author!!.id)
                || UserManager.isTalrevan(author!!.id)) return

        // The flag changes before the request; performFollow resets it to false on failure, while
        // performUnFollow only logs the error.
        author!!.relationships!!.isFollowing = isFollow
        if (isFollow) {
            mAnalyticsManager.logVideoSubscribe(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
            logContentEngaged()
            performFollow()
        } else {
            mAnalyticsManager.logVideoUnsubscribe(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
            performUnFollow()
        }
    }

    private fun performFollow() {
        // The button shows "followed" immediately and is reverted in the error handler, as is
        // relationships.isFollowing.
        mvpView?.updateFollowButtonTextAsFollowed()
        compositeDisposable.add(mUserManager.startFollowing(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ->
                    ProfileEventBus.sendEvent(0)
                    // The cached state takes priority over relationships in isFollowing, so it
                    // keeps later reads in line with the server.
                    mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.FOLLOWING)
                    mvpView?.showFollowButton(false)
                    mvpView?.displaySuccessMessage(mContext.getString(R.string.friends_follow_success, author!!.username))
                }) { e ->
                    TalrevanLog.addLog(e)
                    author?.relationships?.isFollowing = false
                    mvpView?.updateFollowButtonTextAsUnFollowed()
                })
    }

    private fun performUnFollow() {
        compositeDisposable.add(mUserManager.stopFollowing(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ->
                    ProfileEventBus.sendEvent(1)
                    // Recording NOTFOLLOWING makes isFollowing return false even if the profile
                    // object still says following.
                    mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.NOTFOLLOWING)
                    mvpView?.showFollowButton(true)
                    mvpView?.updateFollowButtonTextAsUnFollowed()
                    mvpView?.displaySuccessMessage(mContext.getString(R.string.friends_unfollow_success, author!!.username))
                }) { e -> TalrevanLog.addLog(e) })
    }

    /**
     * Does nothing in emergency mode; otherwise it logs the view and stores the "viewId" string
     * from the JSON response in viewId.
     */
    fun viewKeak() {
        if ((mContext as TalrevanApp).isEmergencyMode()) return
        Timber.d("view keak item: %s", keak.id)

        mAnalyticsManager.logVideoViewVideo(origin, AnalyticsConstants.ContentType.KEAK, keak.id, AnalyticsConstants.RotateFormat.PORTRAIT, mContext.isAppBackground())
        compositeDisposable.add(mKeaksManager.viewKeak(keak.id, affiliationToken)
                .map { json: JsonObject -> json["viewId"].asString }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewId -> this.viewId = viewId }
                ) { e -> TalrevanLog.addLog(e) })
    }

    /**
     * Only acts on a keak in a prize contest; the current user's profile must have a phone number,
     * otherwise phone verification is shown instead of voting.
     */
    fun votePrize() {
        if (keak.currentPrizeMoney != null) {
            //check phone is set before to do
            compositeDisposable.add(mUserManager.myProfileWithRealm
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ myProfile ->
                        if (myProfile.isPhoneNumberSet) {
                            performVote()
                        } else {
                            mvpView?.showPhoneVerification()
                        }
                    }) { e -> TalrevanLog.addLog(e) })
        }
    }

    private fun performVote() {
        // Checked again because this runs later, from the profile subscriber, after keak may have
        // been replaced.
        if (keak.currentPrizeMoney != null) {
            mAnalyticsManager.logVideoPrizeVote(keak.id, AnalyticsConstants.ContentType.KEAK, origin)
            mvpView?.showPrizeVoteLoading()
            compositeDisposable.add(mPrizeMoneyManager.voteVideo(keak.currentPrizeMoney!!.id, "keak", keak.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ addVote() }
                    ) { e ->
                        TalrevanLog.addLog(e)
                        if (e is TalrevanApiHelper.RXHttpException) {
                            // Codes 607 and 608 mark the contest "closed", report the vote as
                            // done, show the closed alert and reset isVoted. Codes 609 and 611
                            // report it as done and reset isVoted. Other HTTP codes report
                            // failure, and non-HTTP errors are only logged.
                            when (e.talrevanApiError.code) {
                                608, 607 -> {
                                    keak.currentPrizeMoney!!.status = "closed"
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
    }

    /**
     * Runs only after the server accepts the vote: it sets isVoted, adds one to the vote count and
     * records the vote in the cache that isPrizeVideoVoted and prizeVideoVotedCount read.
     */
    private fun addVote() {
        keak.currentPrizeMoney!!.isVoted = true
        keak.stats!!.prizeMoneyVoteCount = keak.stats!!.prizeMoneyVoteCount + 1
        mCacheManager.markPrizeVideoVoted(keak.id ?: "")
        mvpView?.showPrizeVotedMessage(keak.author!!.username)
    }

    /**
     * Clears only the local isVoted flag; the cache entry set by addVote is left as it is.
     */
    fun voteError() {
        keak.currentPrizeMoney!!.isVoted = false
    }

    /**
     * The share count goes up only after the server succeeds. HTTP error code 10 is only logged,
     * other HTTP codes show nothing, and non-HTTP errors show the no-internet message.
     */
    fun instantShareKeak() {
        compositeDisposable.add(mKeaksManager.instantShareKeak(keak.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ->
                    keak.stats!!.shareCount =  keak.stats!!.shareCount + 1
                    mvpView?.updateShareNumber(keak.stats!!.shareCount)
                    mvpView?.sharedSuccessFull()
                }, { error ->
                    if (error is TalrevanApiHelper.RXHttpException) {
                        val code = error.talrevanApiError.code
                        if (code == 10) {
                            Timber.d("content recently shared")
                        }
                    } else {
                        mvpView?.showNoInternetError()
                    }
                    TalrevanLog.addLog(error)
                }))
    }

    fun generateExternalShareUri() {
        // A space is appended after the link before it is handed to the view; shareCopyUrl copies
        // the link without it.
        val shareLink = ShareUtils.buildShareKeakLink(keak.slug, keak.affiliationToken) + " "
        mvpView?.actionExternalShare(shareLink)
    }

    fun generateInternalShare() {
        val shareLink = ShareUtils.buildShareKeakLink(keak.slug, keak.affiliationToken) + " "
        mvpView?.actionInternalShare(shareLink)
    }

    fun logVideoExternalShareClicked() {
        mAnalyticsManager.logVideoExternalShareClicked(origin, AnalyticsConstants.ContentType.KEAK, keak.id, keak.questType())
    }

    /**
     * After a successful delete, two local broadcasts carry the keak id: one asks the content
     * screen to close and one tells feeds to drop the item.
     */
    fun delete() {
        mAnalyticsManager.logVideoDelete(keak.id, AnalyticsConstants.ContentType.KEAK, origin)
        Timber.d("delete keak: %s", keak.id)
        compositeDisposable.add(mKeaksManager.deleteKeak(keak.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ->
                    ProfileEventBus.sendEvent(4)
                    val intent = Intent("ContentActivity.action.close")
                    intent.putExtra("FeedFragment.extra.item_id", keak.id)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                    val intent2 = Intent("FeedFragment.keak.deleted")
                    intent2.putExtra("FeedFragment.extra.item_id", keak.id)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2)
                    mvpView?.displaySuccessMessage(mContext.getString(R.string.success_keak_delete))
                }) { e -> TalrevanLog.addLog(e) })
    }

    /**
     * Only an Activity can start ReportActivity, so any other context, null included, does
     * nothing; a keak without an author id throws on the assertion.
     */
    fun report(context: Context?) {
        if (context is Activity) {
            val data = ReportKeak(keak.id ?: "", keak.author!!.id!!, keak.title ?: "")
            mAnalyticsManager.logContentReportClick(data.analyticId, data.analyticType)
            ReportActivity.startReport(context, ReportActivity.ReportType.KEAK, data)
        }
    }

    /**
     * BLOCKED is written to the cache before the request and is kept even if the request fails;
     * failure shows the no-internet message.
     */
    fun blockAuthor() {
        mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.BLOCKED)
        compositeDisposable.add(mUserManager.blockUser(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ->
                    mAnalyticsManager.logVideoBlock(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
                    val userBlocked = Intent("broadcast.on_user_blocked")
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(userBlocked)
                    val intent = Intent("ContentActivity.action.close")
                    intent.putExtra("FeedFragment.extra.item_id", keak.id)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                    mvpView?.displaySuccessMessage(mContext.getString(R.string.success_user_block))
                }) { e ->
                    TalrevanLog.addLog(e)
                    mvpView?.showNoInternetError()
                })
    }

    /**
     * A cached FOLLOWING gives true and a cached NOTFOLLOWING gives false; with neither cached, it
     * falls back to relationships.isFollowing, or false when relationships is null.
     */
    fun isFollowing(authorId: String): Boolean {
        var isFollowing = mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING)
                || mCacheManager.hasState(authorId, CacheManager.State.NOTFOLLOWING)
        if (!isFollowing) {
            isFollowing = author!!.relationships != null && author!!.relationships!!.isFollowing
        } else {
            isFollowing = mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING)
        }
        return isFollowing
    }

    /**
     * True when the cache holds a vote for this keak or the model says voted; false when there is
     * no prize contest.
     */
    val isPrizeVideoVoted: Boolean
        get() {
            if (keak.currentPrizeMoney != null) {
                return mCacheManager.hasVotedForPrizeVideo(keak.id ?: "") || keak.currentPrizeMoney!!.isVoted
            }
            return false
        }
    /**
     * True only when the contest type equals "jury"; false when there is no prize contest.
     */
    val isPrizeJuryOnly: Boolean
        get() {
            if (keak.currentPrizeMoney != null) {
                return "jury" == keak.currentPrizeMoney!!.contestType
            }
            return false
        }

    /**
     * Example: the server count is 41, isVoted is false and the cache holds a vote, so this
     * returns 42; with isVoted true it returns 41, because addVote has already added one to the
     * stats.
     */
    val prizeVideoVotedCount: Int
        get() {
            return if (keak.currentPrizeMoney == null) {
                0
            } else if (!keak.currentPrizeMoney!!.isVoted && mCacheManager.hasVotedForPrizeVideo(keak.id ?: "")) {
                keak.stats!!.prizeMoneyVoteCount + 1
            } else {
                keak.stats!!.prizeMoneyVoteCount
            }
        }

    /**
     * Without an author or with an empty author id it returns quietly; on success the view reloads
     * its feed, and errors are only logged.
     */
    fun maskUser() {
        if (keak.author == null || TextUtils.isEmpty(keak.author!!.id)) {
            return
        }
        logMuteVideoContent(keak.id ?: "", keak.author!!.id)
        val authorId = keak.author!!.id
        compositeDisposable.add(mUserManager.muteUser(authorId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView?.reloadFeed() }) { e -> TalrevanLog.addLog(e) })
    }

    private fun logMuteVideoContent(id: String, authorId: String?) {
        // Both assertions throw when the author id or origin is null.
        mAnalyticsManager.logMuteVideoContent(id, authorId!!, AnalyticsConstants.ContentType.KEAK, origin!!)
    }

    fun enableMaskUserOption() {
        enableMaskUser = true
    }

    fun canMuteUser(): Boolean {
        // Muting requires enableMaskUserOption to have been called and is never offered for the
        // user's own or the Talrevan account.
        return keak.author != null && enableMaskUser
                && !UserManager.isMe(keak.author!!.id)
                && !UserManager.isTalrevan(keak.author!!.id)
    }

    /**
     * Ticks immediately and then every 33 ms, about 30 progress updates per second. Ticks are
     * dropped while the main thread is behind, instead of queuing.
     */
    fun setProgressObserver() {
        val observable = Flowable.interval(0L, 33L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        subscriptionInterval = observable.subscribe({ _ ->
            if (mvpView != null) {
                mvpView!!.updateProgress()
            }
        }) { e -> TalrevanLog.addLog(e) }
    }

    /**
     * The three standalone subscriptions must be disposed here because BasePresenter only manages
     * compositeDisposable; the quest curtain is then never shown and never marked as shown.
     */
    override fun detachView() {
        // cancel it
        if (subscriptionInterval != null) subscriptionInterval!!.dispose()
        if (mPendingActionBusSubscription != null) mPendingActionBusSubscription!!.dispose()
        if (delayQuestCurtainDisposable != null) delayQuestCurtainDisposable!!.dispose()
        super.detachView()
    }

    fun logVideoViewFull() {
        mAnalyticsManager.logVideoViewFull(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logPlaylistContentClicked() {
        mAnalyticsManager.logPlaylistContentClicked(keak.id, AnalyticsConstants.ContentType.KEAK, origin)
    }

    fun logVideoPauseVideo() {
        mAnalyticsManager.logVideoPause(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoPlayVideo() {
        mAnalyticsManager.logVideoPlayVideo(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoFullscreenOn() {
        mAnalyticsManager.logVideoFullscreenOn(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoFullscreenOff() {
        mAnalyticsManager.logVideoFullscreenOff(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoSeekVideo() {
        mAnalyticsManager.logVideoSeekVideo(keak.id, AnalyticsConstants.ContentType.KEAK, origin)
    }

    fun logVideoCommentDisplay() {
        mAnalyticsManager.logVideoCommentDisplay(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoShareConfirm() {
        mAnalyticsManager.logVideoShareConfirm(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoStartBattle() {
        mAnalyticsManager.logVideoStartBattle(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
    }

    fun logVideoBeatNavigation(beat: String?) {
        mAnalyticsManager.logVideoBeatNavigation(keak.id, beat, AnalyticsConstants.ContentType.KEAK, origin)
    }

    fun logVideoProfile(profileId: String?) {
        mAnalyticsManager.logVideoProfile(profileId)
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(origin)
    }

    fun shareCopyUrl() {
        mAnalyticsManager.logVideoExternalShareDestinationClicked(
                AnalyticsConstants.SharePlatform.COPY_LINK,
                keak.questType())
        DeviceUtils.copyToClipboard(mContext, ShareUtils.buildShareKeakLink(keak.slug, keak.affiliationToken))
    }

    /**
     * An active subscription is kept, so repeated calls do not add listeners. Each event string
     * re-runs the same entry point the UI would call, and unknown strings are ignored.
     */
    fun subscribeToPendingActionBus() {
        if (mPendingActionBusSubscription?.isDisposed == false) return
        val observable = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        mPendingActionBusSubscription = observable.subscribe({ event ->
            if (event == null) return@subscribe
            when (event) {
                "action_like_content" -> likeKeak()
                "action_share_content" -> mvpView?.continueShare()
                "action_vote_prize_video" -> votePrize()
                "action_more_button" -> mvpView?.continueMoreButton()
                "action_subscribe_profile" -> follow(true)
                "action_tip" -> if (keak.author != null && !TextUtils.isEmpty(keak.author!!.id)) {
                    mvpView?.continueTip(keak.id, keak.author!!.username, keak.author!!.id!!)
                }
                "action_add_content_to_playlist" -> mvpView?.continueAddToPlaylist()
                else -> Unit
            }
        }) { e -> TalrevanLog.addLog(e) }
    }

    fun logContentEngaged() {
        mAnalyticsManager.logContentEngaged()
    }

    /**
     * Sends an update only when the new status differs from the current one and the current one is
     * not empty. On success it stores the status locally and refreshes the view.
     */
    fun updateVideoPrivacyStatus(privacyStatus: String) {
        if (privacyStatus != keak.privacyStatus && !TextUtils.isEmpty(keak.privacyStatus)) {
            mAnalyticsManager.logPrivacyStatusChanged(privacyStatus)
            val videoUpdate = KeakUpdate(privacyStatus)
            compositeDisposable.add(mKeaksManager.updateKeak(keak.id ?: "", videoUpdate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ->
                        keak.privacyStatus = privacyStatus
                        ProfileEventBus.sendEvent(4)
                        mvpView?.keakInfosLoaded(keak)
                        mvpView?.displaySuccessMessage(mContext.getString(R.string.video_edited))
                    }) { e ->
                        TalrevanLog.addLog(e)
                        var errorDisplayed = false
                        if (e is TalrevanApiHelper.RXHttpException) {
                            val error = e.talrevanApiError
                            val errorCode = error.code
                            // Codes 7 and 220 show the server's own message; every other failure
                            // shows the generic no-internet string.
                            if (errorCode == 7 || errorCode == 220) {
                                errorDisplayed = true
                                mvpView?.onUpdateVideoFailed(error.message)
                            }
                        }
                        if (!errorDisplayed) {
                            mvpView?.onUpdateVideoFailed(mContext.getString(R.string.common_no_internet))
                        }
                    })
        }
    }

    /**
     * Without an author id the tap is ignored and no analytics event is logged.
     */
    fun tip() {
        if (keak.author != null && !TextUtils.isEmpty(keak.author!!.id)) {
            mAnalyticsManager.logTipClicked(origin, AnalyticsConstants.ContentType.KEAK, keak.id)
            mvpView?.continueTip(keak.id, keak.author!!.username, keak.author!!.id!!)
        }
    }

    fun logContentPromoteClicked() {
        // The assertion on keak.author throws when the keak has no author.
        mAnalyticsManager.logContentPromoteClicked(AnalyticsConstants.ContentType.KEAK, keak.id, origin, UserManager.isMe(keak.author!!.id))
    }

    /**
     * The style is chosen from the amount: the two mini styles play the small animation, and every
     * other style plays the large one. The sender name comes from the cached profile and throws if
     * none is cached.
     */
    fun onTipSuccess(amount: Int) {
        val animationData = BaseDonation.AnimationData(UserManager.getMyCachedProfile()!!.username,
                mContext.getString(R.string.comment_has_tipped_text, amount.toString()),
                TipCurtain.Companion.tipAmountToAnimationStyle(amount))
        if (animationData.style == BaseDonation.Style.STYLE_MINI_1 || animationData.style == BaseDonation.Style.STYLE_MINI_2) {
            mvpView?.displayMiniDonationAnimation(animationData)
        } else {
            mvpView?.displayLargeDonationAnimation(animationData)
        }
    }

    /**
     * questId is asserted non-null. The curtain appears after a 2 second delay, and it is marked
     * as shown only when it actually appears, so disposing the delay first leaves it unmarked.
     */
    fun checkCacheToDelayShowQuestCurtain(questId: String?) {
        if (mCacheManager.hasQuestCurtainShown(questId!!)) return
        delayQuestCurtainDisposable = Single.just(true)
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    mCacheManager.markQuestCurtainShown(questId)
                    mvpView?.showQuestCurtainDismissible()
                }) { e -> TalrevanLog.addLog(e) }
    }


    /**
     * When stats is null the count is silently not stored.
     */
    fun updateCommentCount(commentCount: Int) {
        keak.stats?.commentCount = commentCount
    }

}
