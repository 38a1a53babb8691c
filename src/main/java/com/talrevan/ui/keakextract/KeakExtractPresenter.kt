/*
 * Drives the screen for a single keak. It holds the keak, its author and the viewing origin, and
 * turns user actions into KeaksManager and UserManager requests whose results return on the main
 * thread to the attached KeakExtractMvpView. Likes and follows change local state and the view
 * first, then undo those changes if the request fails. Follow results are recorded in
 * CacheManager, and isFollowing prefers that cache over the author's relationships. Every request
 * joins compositeDisposable, while the progress ticker and the pending-action bus use their own
 * Disposable fields, which detachView disposes.
 */
package com.talrevan.ui.keakextract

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
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Keak
import com.talrevan.models.Profile
import com.talrevan.models.report.data.ReportKeak
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import com.talrevan.ui.report.ReportActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class KeakExtractPresenter @Inject constructor(
        private val mKeaksManager: KeaksManager,
        private val mUserManager: UserManager,
        private val mContext: Context,
        private val mCacheManager: CacheManager,
        private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<KeakExtractMvpView>() {

    /**
     * Set by the caller; the follow, block and auto-follow paths read its id and relationships,
     * and most of those paths require it to be non-null.
     */
    var author: Profile? = null
    var keak: Keak? = null
    /**
     * Passed unchanged to every analytics call as the place the keak was opened from;
     * logMuteVideoContent requires it to be non-null.
     */
    var origin: String? = null
    /**
     * Filled only from the response to viewKeak; other classes can read it but cannot write it.
     */
    var viewId: String? = null
        private set
    /**
     * Holds the ticker from setProgressObserver, which is kept apart from compositeDisposable and
     * disposed in detachView.
     */
    private var subscriptionInterval: Disposable? = null
    /**
     * Non-null while subscribed to the pending-action bus. subscribeToPendingActionBus checks it
     * to avoid subscribing twice, and detachView resets it to null so a later call can subscribe
     * again.
     */
    private var mPendingActionBusSubscription: Disposable? = null
    /**
     * Set by enableMaskUserOption and never cleared here; canMuteUser requires it.
     */
    private var enableMaskUser = false

    /**
     * Toggles the like optimistically: the liked flag, the count and the UI change first, and the
     * error handler reverses all three if the request fails. Example: if the keak is liked with a
     * count of 10, a tap shows 9, and a failed unlike restores the liked state and 10.
     */
    fun likeKeak() {
        if (keak == null) return

        if (keak!!.provideIsLiked()) {
            keak!!.assignLiked(false)
            keak!!.stats!!.likeCount = keak!!.stats!!.likeCount - 1
            mvpView?.updateLikeUI(false, keak!!.stats!!.likeCount)
            compositeDisposable.add(mKeaksManager.unlikeKeak(keak!!.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { throwable ->
                        TalrevanLog.addLog(throwable)
                        keak!!.assignLiked(true)
                        keak!!.stats!!.likeCount = keak!!.stats!!.likeCount + 1
                        mvpView?.updateLikeUI(true, keak!!.stats!!.likeCount)
                    }))
        } else {
            // Only the like direction logs a valid view and may start an auto-follow; unliking
            // does neither.
            mAnalyticsManager.logVideoViewValid(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
            keak!!.assignLiked(true)
            keak!!.stats!!.likeCount = keak!!.stats!!.likeCount + 1
            mvpView?.animateForce()
            mvpView?.updateLikeUI(true, keak!!.stats!!.likeCount)
            compositeDisposable.add(mKeaksManager.likeKeak(keak!!.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { throwable ->
                        TalrevanLog.addLog(throwable)
                        keak!!.assignLiked(false)
                        keak!!.stats!!.likeCount = keak!!.stats!!.likeCount - 1
                        mvpView?.updateLikeUI(false, keak!!.stats!!.likeCount)
                    }))
            // Liking also follows the author, unless the platform config disables auto-follow
            if (author != null && !UserManager.isMe(author!!.id) && !UserManager.isTalrevan(author!!.id)) {
                // Marks the author as followed before the request; performFollow sets it back to
                // false if the follow fails.
                author?.relationships?.isFollowing = true
                // If the context is not a TalrevanApp, the feature check is false and auto-follow
                // still runs.
                val app = mContext as? TalrevanApp
                var disableAutofollow = false
                if (app?.platformConfig?.activatedFeatures?.contains("ANDROID-1582_disable_autofollow") == true)
                    disableAutofollow = true

                if (!disableAutofollow) performFollow()
            }
        }
        // Sent after both a like and an unlike, once the local state has changed.
        ProfileEventBus.sendEvent(6)
    }

    /**
     * In emergency heavy mode the view receives the current keak and no request is made. Otherwise
     * the keak is replaced by the server copy. An API error other than 404 closes the view if it
     * is still attached, while a 404 or a non-API error is only logged.
     */
    fun loadKeakInfos() {
        if ((mContext as TalrevanApp).isEmergencyHeavyMode) {
            mvpView?.keakInfosLoaded(keak)
            return
        }
        // When the keak or its id is missing, nothing is loaded and the view is not notified.
        if (keak?.id == null) return

        compositeDisposable.add(mKeaksManager.getKeak(keak!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { iMediaItem ->
                            keak = iMediaItem as Keak
                            mvpView?.keakInfosLoaded(keak)
                        },
                        { throwable ->
                            TalrevanLog.addLog(throwable)
                            if (throwable is TalrevanApiHelper.RXHttpException && throwable.talrevanApiError.code != 404 && isViewAttached)
                                mvpView?.forceClose()

                        }
                ))
    }


    /**
     * The current user and the Talrevan account are never followed or unfollowed. keak must be set
     * here, because the analytics calls dereference it.
     */
    fun follow(checked: Boolean) {
        // relationships must be present because its isFollowing flag is set before the request.
        if (author == null || author!!.relationships == null
                || UserManager.isMe(author!!.id) || UserManager.isTalrevan(author!!.id))
            return

        author?.relationships?.isFollowing = checked
        if (checked) {
            // Following also logs a content-engaged event; unfollowing does not.
            mAnalyticsManager.logVideoSubscribe(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
            logContentEngaged()
            performFollow()
        } else {
            mAnalyticsManager.logVideoUnsubscribe(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
            performUnFollow()
        }
    }

    /**
     * Shows the followed text at once. On success it notifies ProfileEventBus, records FOLLOWING
     * in the cache so that isFollowing prefers it, hides the follow button and shows a message
     * with the author's username. On failure it clears the following flag and restores the
     * unfollowed text.
     */
    private fun performFollow() {
        mvpView?.updateFollowButtonTextAsFollowed()

        compositeDisposable.add(mUserManager.startFollowing(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProfileEventBus.sendEvent(0)
                    mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.FOLLOWING)
                    mvpView?.showFollowButton(false)
                    mvpView?.displaySuccessMessage(mContext.getString(R.string.friends_follow_success, author!!.username))
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    author?.relationships?.isFollowing = false
                    mvpView?.updateFollowButtonTextAsUnFollowed()
                }))
    }

    /**
     * Unlike performFollow, this changes the button text only after success, and a failure is only
     * logged, leaving the flag as follow set it.
     */
    private fun performUnFollow() {
        compositeDisposable.add(mUserManager.stopFollowing(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            ProfileEventBus.sendEvent(1)
                            mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.NOTFOLLOWING)
                            mvpView?.showFollowButton(true)
                            mvpView?.updateFollowButtonTextAsUnFollowed()
                            mvpView?.displaySuccessMessage(mContext.getString(R.string.friends_unfollow_success, author!!.username))
                        },
                        { TalrevanLog.addLog(it) }
                ))
    }

    /**
     * Skipped entirely in emergency mode. Otherwise it logs a portrait view, noting whether the
     * app is in the background, then registers the view with the server and stores the viewId
     * string from the response JSON.
     */
    fun viewKeak() {
        if ((mContext as TalrevanApp).isEmergencyMode) return

        Timber.d("view keak item: %s", keak!!.id)
        mAnalyticsManager.logVideoViewVideo(origin,
                AnalyticsConstants.ContentType.KEAK,
                keak!!.id,
                AnalyticsConstants.RotateFormat.PORTRAIT,
                (mContext as TalrevanApp).isAppBackground)
        // viewId is assigned on the main thread.
        compositeDisposable.add(mKeaksManager.viewKeak(keak!!.id, affiliationToken)
                .map { jsonObject -> jsonObject.get("viewId").asString }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s -> viewId = s }, { TalrevanLog.addLog(it) })
        )
    }

    /**
     * The cache decides once it holds either FOLLOWING or NOTFOLLOWING for the id, so a recorded
     * follow or unfollow result overrides the author's relationships. Otherwise the author's flag
     * is used, and the result is false when relationships is null. Example: if the author says
     * following but the cache holds NOTFOLLOWING, the result is false.
     */
    fun isFollowing(authorId: String): Boolean {
        return if (mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING) || mCacheManager.hasState(authorId, CacheManager.State.NOTFOLLOWING))
            mCacheManager.hasState(authorId, CacheManager.State.FOLLOWING)
        else
            author!!.relationships != null && author!!.relationships!!.isFollowing
    }

    /**
     * Only an Activity context opens the report screen; any other context, including null, does
     * nothing. A missing keak id or title becomes an empty string, but the author id must be
     * present.
     */
    fun report(context: Context?) {
        if (context is Activity) {
            val reportKeak = ReportKeak(keak!!.id ?: "", keak!!.author!!.id!!, keak!!.title
                    ?: "")
            mAnalyticsManager.logContentReportClick(reportKeak.analyticId, reportKeak.analyticType)
            ReportActivity.startReport(context, ReportActivity.ReportType.KEAK, reportKeak)
        }
    }

    /**
     * BLOCKED is written to the cache before the request and stays there if the request fails, in
     * which case a no-internet error is shown. On success, two local broadcasts announce the block
     * and ask the content screen to close this keak's item.
     */
    fun blockAuthor() {
        mCacheManager.addOrUpdateUser(author!!.id!!, CacheManager.State.BLOCKED)

        compositeDisposable.add(mUserManager.blockUser(author!!.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mAnalyticsManager.logVideoBlock(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("broadcast.on_user_blocked"))
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("ContentActivity.action.close").putExtra("FeedFragment.extra.item_id", keak!!.id))
                            mvpView?.displaySuccessMessage(mContext.getString(R.string.success_user_block))
                        },
                        {
                            TalrevanLog.addLog(it)
                            mvpView?.showNoInternetError()
                        }
                ))
    }

    /**
     * Returns quietly when the keak, its author or the author id is missing or empty. Otherwise it
     * logs the mute, mutes the author and, on success, asks the view to reload the feed.
     */
    fun maskUser() {
        val thekeak = this.keak ?: return
        val author = thekeak.author ?: return
        if (TextUtils.isEmpty(author.id)) return

        logMuteVideoContent(thekeak.id ?: "", author.id)
        compositeDisposable.add(mUserManager.muteUser(author.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mvpView?.reloadFeed()
                        },
                        { TalrevanLog.addLog(it) }
                ))
    }


    /**
     * origin must be set before this is called.
     */
    private fun logMuteVideoContent(videoId: String, authorId: String?) {
        mAnalyticsManager.logMuteVideoContent(videoId, authorId!!,
                AnalyticsConstants.ContentType.KEAK, origin!!)
    }

    fun enableMaskUserOption() {
        enableMaskUser = true
    }

    fun canMuteUser(): Boolean {
        // Muting is offered only after enableMaskUserOption, and never for the current user or the
        // Talrevan account.
        return keak?.author != null && enableMaskUser && !UserManager.isMe(keak!!.author!!.id)
                && !UserManager.isTalrevan(keak!!.author!!.id)
    }


    /**
     * Ticks every 33 ms starting at zero on a new thread, which is about 30 updates per second.
     * Ticks the main thread cannot keep up with are dropped, and each delivered tick calls
     * updateProgress.
     */
    fun setProgressObserver() {
        subscriptionInterval = Flowable.interval(0, 33, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mvpView?.updateProgress()
                        },
                        { TalrevanLog.addLog(it) }
                )
    }

    /**
     * Disposes the two subscriptions held outside compositeDisposable before the base class
     * detaches the view.
     */
    override fun detachView() {
        if (subscriptionInterval != null) subscriptionInterval!!.dispose()
        if (mPendingActionBusSubscription != null) mPendingActionBusSubscription!!.dispose()
        mPendingActionBusSubscription = null
        super.detachView()
    }

    /**
     * Sent with the view request in viewKeak.
     */
    private var affiliationToken: String? = null

    /**
     * Like the other analytics helpers below, this dereferences keak, so keak must be set.
     */
    fun logVideoViewFull() {
        mAnalyticsManager.logVideoViewFull(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
    }

    fun logVideoFullscreenOn() {
        mAnalyticsManager.logVideoFullscreenOn(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
    }

    fun logVideoFullscreenOff() {
        mAnalyticsManager.logVideoFullscreenOff(origin, AnalyticsConstants.ContentType.KEAK, keak!!.id)
    }

    /**
     * Subscribes only once; repeat calls do nothing until detachView clears the field. Events
     * arrive on the main thread and are ignored while no view is attached, and unrecognised action
     * strings are also ignored.
     */
    fun subscribeToPendingActionBus() {
        if (mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { s ->
                                if (!isViewAttached) return@subscribe
                                // These events replay the like, the more button and the follow,
                                // presumably after a pending action completes; follow(true) also
                                // logs engagement.
                                when (s) {
                                    "action_like_content" -> likeKeak()
                                    "action_more_button" -> mvpView?.continueMoreButton()
                                    "action_subscribe_profile" -> follow(true)
                                }
                            },
                            {
                            TalrevanLog.addLog(it)
                            }
                    )
        }
    }

    /**
     * Called by follow(true) as well as from outside this class.
     */
    fun logContentEngaged() {
        mAnalyticsManager.logContentEngaged()
    }

}
