/*
 * Drives the screen that shows one user's profile. It loads the profile content by id or by slug,
 * saves the profile to Realm and pushes every section into the view. It then handles follow,
 * notification, block, unblock, report and tip actions. Each action calls UserManager, updates
 * CacheManager state and the in-memory relationships, then redraws on the main thread. Network
 * subscriptions go into compositeDisposable, while the pending-action bus subscription is kept in
 * its own field and disposed in detachView. Many actions dereference profileContent with !!, so
 * loadProfileContent must have delivered content before they are called.
 */
package com.talrevan.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.report.data.ReportProfile
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.report.ReportActivity
import com.talrevan.ui.tip.TipCurtain
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
    userManager: UserManager,
    cacheManager: CacheManager,
    analyticsManager: AnalyticsManager,
    context: Context
) : BaseProfilePresenter<ProfileMvpView>(userManager, cacheManager, analyticsManager, context) {

    /**
     * Kept apart from compositeDisposable so that subscribeToProfilePendingActionBus can check for
     * null and subscribe only once. It is disposed in detachView.
     */
    private var mProfilePendingActionBusSubscription: Disposable? = null

    init {

        // Analytics calls in this class, such as logPlaylistOpened and logTipClicked, pass origin
        // as their source tag.
        origin = AnalyticsConstants.Origin.PROFILE_PREVIEW
    }

    /**
     * Requests quests, live, singles and albums but never subscriptions. profileId!! throws on
     * null. The method always returns true; a failed load is reported through showLoadError
     * instead.
     */
    override fun initProfile(profileId: String?): Boolean {
        val params = UserManager.ProfileQueryParams()
        params.includeSubscriptions = false
        params.showQuests = true
        params.showLive = true
        params.showSingles = true
        params.showAlbums = true
        loadProfileContent(mUserManager.getProfileContent(profileId!!, params))
        return true
    }

    /**
     * Returns false only for an empty slug. Subscriptions are requested only when the slug is the
     * current user's own, for example own slug "abc" and requested slug "abc" gives
     * includeSubscriptions = true.
     */
    override fun initSlugProfile(slug: String): Boolean {
        if (TextUtils.isEmpty(slug)) {
            return false
        }
        val params = UserManager.ProfileQueryParams()
        params.includeSubscriptions = false
        params.showQuests = true
        params.showLive = true
        params.showSingles = true
        params.showAlbums = true

        // Without a cached own profile, the own profile is fetched first so the slug can be
        // compared. If that fetch fails, the load error is shown and content is never requested.
        // If the Maybe completes empty, neither callback runs and nothing loads.
        val myCachedProfile = UserManager.getMyCachedProfile()
        if (myCachedProfile == null) {
            val maybe = mUserManager.myProfileWithRealm.observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(
                maybe.subscribe({ profile ->
                    params.includeSubscriptions = slug == profile.slug
                    loadProfileContent(mUserManager.getProfileContentBySlug(slug, params))
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                })
            )
        } else {
            params.includeSubscriptions = slug == myCachedProfile.slug
            loadProfileContent(mUserManager.getProfileContentBySlug(slug, params))
        }

        return true
    }

    /**
     * The filter drops content that has no profile. The Maybe then completes without calling
     * either callback, so showProfileViews is not reached and no error is shown.
     */
    internal fun loadProfileContent(maybe: Maybe<ProfileContent>) {
        compositeDisposable.add(
            maybe.observeOn(AndroidSchedulers.mainThread())
                .filter { profileContent -> profileContent.profile != null }
                .subscribe({ profileContent ->
                    val profile = profileContent.profile
                    // Checked again only for the smart cast, because the filter above already
                    // guarantees a profile.
                    if (profile != null) {
                        // The write runs on a background Realm through executeTransactionAsync, so
                        // the view update below does not wait for it. use closes this thread's
                        // instance once the write is scheduled.
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransactionAsync { bgRealm ->
                                bgRealm.copyToRealmOrUpdate(profile)
                            }
                        }

                        // Stored before drawing because later actions, such as performFollow,
                        // isFollowing and onClickFollower, read profileContent.
                        this.profileContent = profileContent
                        showProfileViews(profileContent)
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                })
        )
    }

    private fun showProfileViews(profileContent: ProfileContent) {
        mvpView?.updateLoadingUi(false)
        // Both emptiness flags are read before any section is pushed. They decide the redirects at
        // the end of this method.
        val isVideoListEmpty = isVideoListEmpty()
        val isBeatListEmpty = isBeatListEmpty()

        mvpView?.setUpNavBar(profileContent.profile)
        mvpView?.displayProfileContent(profileContent.profile, false)

        // The live badge is reset first. It is then turned on at the first Keak in latestContent
        // whose contentType is "live" and that LiveStreamManager reports as live. items!! throws
        // if the list is null.
        mvpView?.showIsInLive(false)
        for (item in profileContent.latestContent.items!!) {
            if (item !is Keak) continue
            if ("live" == item.contentType && LiveStreamManager.isInLive(item)) {
                mvpView?.showIsInLive(true)
                break
            }
        }
        mvpView?.setContinuationToken(profileContent.latestContent.next)
        mvpView?.showVideoContentList(profileContent.latestContent.items, isVideoListHasMore())
        mvpView?.showBeatsList(profileContent.latestBeats.items, isBeatListHasMore())
        mvpView?.showPlaylist(profileContent.latestPlaylists.items, isPlaylistHasMore())
        mvpView?.showTracks(profileContent.latestSingles.items, isTracksHasMore())
        mvpView?.showAlbums(profileContent.latestAlbums.items, isAlbumsHasMore())
        // Quests that have no user get the profile owner assigned, so every quest shown has an
        // author.
        profileContent.quests.items?.forEach { quest ->
            if (quest.user == null) {
                quest.user = profileContent.profile
            }
        }
        mvpView?.showQuests(profileContent.quests.items, isQuestsHasMore())
        mvpView?.showTopTippers(profileContent.topTippers.items, isTopTippersHasMore())
        mvpView?.showTopContributors(profileContent.topContributors.items, isTopContributorsHasMore())

        // Blocking states take priority. If the user is blocked, the blocked layout is shown;
        // otherwise, if they have blocked the viewer, that layout is shown. The normal
        // relationship controls appear only when neither applies. The tip button is hidden in both
        // block states and on the viewer's own profile.
        when {
            isBlocked() -> {
                mvpView?.displayIsBlockedProfile(profileContent)
                mvpView?.showTipButton(false)
            }

            hasBlockedMe() -> {
                mvpView?.displayHasBlockedMe(profileContent)
                mvpView?.showTipButton(false)
            }

            else -> {
                val profile = profileContent.profile
                val relationships = profile?.relationships
                mvpView?.showOtherProfile(relationships, profile?.acceptsBattles() == true)

                val isMe = profile?.isMe == true
                mvpView?.showTipButton(!isMe)
            }
        }

        // A redirect flag moves the view to a section only when that section has content.
        if (mRedirectToProfileBeatList && !isBeatListEmpty) {
            mvpView?.redirectToProfileBeatList()
        }

        if (mRedirectToProfileVideoList && !isVideoListEmpty) {
            mvpView?.redirectToProfileVideoList()
        }
    }

    override fun detachView() {
        // Disposed here because this subscription is not part of compositeDisposable.
        mProfilePendingActionBusSubscription?.dispose()
        super.detachView()
    }

    /**
     * Does nothing until relationships have loaded. Unfollowing first asks the view for
     * confirmation, which leads to performUnfollow. Following starts at once.
     */
    fun toggleFollow() {
        if (profile?.relationships != null) {
            val isSubscribed = profile?.relationships?.isFollowing == true
            if (isSubscribed) {
                mvpView?.showConfirmUnfollow(profile?.username)
            } else {
                performFollow()
            }
        }
    }

    /**
     * Subscribe Profile
     */
    fun performFollow() {
        // Requires loaded profileContent with a profile. Analytics is logged before the request,
        // whatever its outcome. A failed request is only logged and the view is left unchanged.
        val profileId = profileContent!!.profile!!.id
        mAnalyticsManager.logProfileSubscribe(profileId)
        compositeDisposable.add(
            mUserManager.startFollowing(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFollowingSuccess(profileId) }, { error ->
                    TalrevanLog.addLog(error)
                })
        )
    }

    private fun onFollowingSuccess(profileId: String?) {
        // Event 0 announces a follow and event 1 announces an unfollow. Marking the cache
        // FOLLOWING lets isFollowing report true even if relationships are reloaded without the
        // change.
        ProfileEventBus.sendEvent(0)
        mCacheManager.addOrUpdateUser(profileId!!, CacheManager.State.FOLLOWING)
        profile?.relationships?.isFollowing = true
        mvpView?.showOtherProfile(profile?.relationships, profile?.acceptsBattles() == true)
        if (PrefsManager.isFirstTimeProfileAlert()) {
            mvpView?.showFirstFollowingAlert()
        }
    }

    /**
     * Unsubscribe Profile
     */
    fun performUnfollow() {
        // Returns silently when no profile id is known.
        val profileId = profile?.id ?: return
        mAnalyticsManager.logProfileUnsubscribe(profileId)
        compositeDisposable.add(
            mUserManager.stopFollowing(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUnfollowingSuccess(profileId) }, { error ->
                    TalrevanLog.addLog(error)
                })
        )
    }

    private fun onUnfollowingSuccess(profileId: String) {
        ProfileEventBus.sendEvent(1)
        mCacheManager.addOrUpdateUser(profileId, CacheManager.State.NOTFOLLOWING)
        profileContent?.profile?.relationships?.isFollowing = false
        mvpView?.showOtherProfile(profile?.relationships, profile?.acceptsBattles() == true)
    }

    /**
     * The view is updated optimistically, but only when a connection exists; the request is sent
     * either way. On success the flag is stored and the icon is redrawn from it. On failure the
     * flag is set back and the view is given the previous value. profileId!! throws when no
     * profile is loaded.
     */
    fun followerNotification(notificationEnable: Boolean) {
        val hasInternet = DeviceUtils.hasInternetConnection(mContext)
        if (hasInternet) {
            mvpView?.onNotificationSubscribeChange(notificationEnable, profile?.username)
        }
        val profileId = profile?.id
        mAnalyticsManager.logProfileAlertSubscription(profileId, notificationEnable)
        val body = JsonObject()
        body.addProperty("notificationSubscribed", notificationEnable)
        compositeDisposable.add(
            mUserManager.followerNotification(profileId!!, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profileContent?.profile?.relationships?.subscribedToNotifications =
                            notificationEnable
                    val isEnable = profile?.relationships?.subscribedToNotifications == true
                    mvpView?.updateNotificationIcon(isEnable)
                }, { error ->
                    TalrevanLog.addLog(error)
                    profile?.relationships?.subscribedToNotifications = !notificationEnable
                    mvpView?.onSubscribeNotificationError(!notificationEnable)
                })
        )
    }

    /**
     * The cache is marked BLOCKED before the request is sent. On success the profile is refreshed,
     * a message is shown, and the local broadcast "broadcast.on_user_blocked" reaches any
     * receivers registered for it.
     */
    fun blockUser() {
        profile?.let { profile ->
            mAnalyticsManager.logProfileBlock(profile.id)
            val userId = profile.id!!
            mCacheManager.addOrUpdateUser(userId, CacheManager.State.BLOCKED)
            compositeDisposable.add(
                mUserManager.blockUser(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        refreshProfileInfo()
                        mvpView?.displayBlockedSuccessMessage(R.string.success_user_block)
                        val broadcastIntent = Intent("broadcast.on_user_blocked")
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent)
                    }, { error ->
                        TalrevanLog.addLog(error)
                        mvpView?.showNoInternetError()
                    })
            )
        }
    }

    /**
     * Starts the report flow only when the given context is an Activity; otherwise nothing
     * happens.
     */
    fun reportUser(context: Context?) {
        profile?.let { profile ->
            if (context is Activity) {
                val reportProfile = ReportProfile(profile.id!!, profile.username)
                mAnalyticsManager.logContentReportClick(
                    reportProfile.analyticId,
                    reportProfile.analyticType
                )
                ReportActivity.startReport(context, ReportActivity.ReportType.PROFILE, reportProfile)
            }
        }
    }

    /**
     * Only asks the view for confirmation. performUnblock does the actual work.
     */
    fun unblockUser() {
        profile?.let { profile ->
            mvpView?.showConfirmUnblock(profile.username)
        }
    }

    /**
     * The cache is marked UNBLOCKED up front. On success the view is asked to refresh the whole
     * screen instead of patching state locally.
     */
    fun performUnblock() {
        val profileId = profileContent!!.profile!!.id
        mAnalyticsManager.logProfileUnblock(profileId)
        mCacheManager.addOrUpdateUser(profileId!!, CacheManager.State.UNBLOCKED)
        compositeDisposable.add(
            mUserManager.unblockUser(profileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView?.onRefresh() }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showNoInternetError()
                })
        )
    }

    /**
     * Returns true if either the cache state or the loaded relationships say the user is followed.
     * Checking the cache first covers a follow made after the content was loaded. Throws if the
     * profile or its id is missing.
     */
    fun isFollowing(): Boolean {
        val profileId = profileContent!!.profile!!.id!!
        return mCacheManager.hasState(profileId, CacheManager.State.FOLLOWING)
                || (profileContent!!.profile!!.relationships != null && profileContent!!.profile!!.relationships!!.isFollowing)
    }

    /**
     * Redraws the header and relationship area with the same block precedence as showProfileViews.
     * It passes true to displayProfileContent and leaves the tip button as it is.
     */
    override fun refreshProfileInfoViews(profile: Profile?) {
        mvpView?.setUpNavBar(profile)
        mvpView?.displayProfileContent(profile, true)
        when {
            isBlocked() -> mvpView?.displayIsBlockedProfile(profileContent!!)

            hasBlockedMe() -> mvpView?.displayHasBlockedMe(profileContent!!)

            else -> mvpView?.showOtherProfile(
                profileContent!!.profile!!.relationships,
                profileContent!!.profile!!.acceptsBattles()
            )
        }
    }

    /**
     * Requires loaded content. The follower count falls back to 0 when stats are absent.
     */
    override fun onClickFollower() {
        val profile = profileContent!!.profile!!
        mAnalyticsManager.logProfileOpenSubscribers(profile.id)
        mvpView?.let { view ->
            val userListFragment = UserListFragment.showFollowers(
                profile.id, profile.stats?.followerCount ?: 0
            )
            view.addChildFragment(
                userListFragment, "UserListFragment",
                TransitionHelper.TRANSITION_LEFT_RIGHT
            )
        }
    }

    override fun onClickFollowing() {
        // Does nothing when no profile id is known, unlike onClickFollower, which throws in that
        // case.
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileOpenSubscriptions(id)
            mvpView?.let { view ->
                val followingCount = profile?.stats?.followingCount ?: 0
                val userListFragment = UserListFragment.showFollowing(id, followingCount)
                view.addChildFragment(
                    userListFragment, "UserListFragment",
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            }
        }
    }

    fun onStartBattle() {
        mvpView?.redirectToBattle(profileContent!!.profile)
    }

    /**
     * This method and the log methods that follow send an event only once a profile id is known;
     * otherwise they do nothing.
     */
    override fun logProfileTimeSpentStop() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileTimeSpentStop(id)
        }
    }

    fun logProfileBattleStart() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileBattleStart(id)
        }
    }

    override fun logNavigationVideos() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationVideos(id)
        }
    }

    override fun logProfileFacebookLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileFacebookLinkClicked(id)
        }
    }

    override fun logProfileInstagramLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileInstagramLinkClicked(id)
        }
    }

    override fun logProfileYoutubeLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileYoutubeLinkClicked(id)
        }
    }

    override fun logProfileTwitterLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileTwitterLinkClicked(id)
        }
    }

    override fun logProfileTiktokLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileTiktokLinkClicked(id)
        }
    }

    override fun logProfileSoundcloudLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileSoundcloudLinkClicked(id)
        }
    }

    override fun logProfileSpotifyLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileSpotifyLinkClicked(id)
        }
    }

    override fun logProfileItunesLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileAppleLinkClicked(id)
        }
    }

    override fun logProfileSnapchatLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileSnapchatLinkClicked(id)
        }
    }

    override fun logProfileWebsiteLinkClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileWebsiteLinkClicked(id)
        }
    }

    /**
     * Sends two events: a profile-scoped open and a generic playlist open tagged with origin.
     */
    override fun logPlaylistOpened(playlist: Playlist) {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfilePlaylistOpen(playlist.id, id)
            mAnalyticsManager.logPlaylistOpened(origin, playlist)
        }
    }

    override fun logProfileVideoOpen(item: IMediaItem?) {
        // item!! throws on null, but only when a profile id exists.
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileVideoOpen(item!!, id)
        }
    }

    override fun logNavigationBeats() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationBeats(id)
        }
    }

    override fun logNavigationTracks() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationTracks(id)
        }
    }

    override fun logProfileBeatOpen(beat: Beat?) {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileBeatOpen(beat!!, id)
        }
    }

    override fun logNavigationPlaylists() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationPlaylists(id)
        }
    }

    override fun logNavigationAlbums() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationAlbums(id)
        }
    }

    override fun logProfileShareClicked() {
        mAnalyticsManager.logProfileShareClicked()
    }

    override fun logProfileShareDestinationClicked(destination: String?) {
        mAnalyticsManager.logProfileShareDestinationClicked(destination)
    }

    fun rightActionClick() {
        // Passes profile through as it is, even when it is still null.
        mvpView?.createActionMenu(profile)
    }

    /**
     * Replays actions that were queued on PendingActionEventBus. "action_subscribe_profile" goes
     * through toggleFollow, so it still needs loaded relationships. "action_more_button" opens the
     * menu, and any other action is ignored.
     */
    fun subscribeToProfilePendingActionBus() {
        if (mProfilePendingActionBusSubscription == null) {
            mProfilePendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ action ->
                    if (action == "action_subscribe_profile") {
                        toggleFollow()
                    } else if (action == "action_more_button") {
                        rightActionClick()
                    }
                }, { error -> TalrevanLog.addLog(error) })
        }
    }

    fun logContentEngaged() {
        mAnalyticsManager.logContentEngaged()
    }

    override fun logNavigationTopTippers() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileNavigationTopTippers(id)
        }
    }

    override fun logNavigationProfileQuests() {
        profile?.id?.let { id -> mAnalyticsManager.logProfileNavigationDeal(id) }
    }

    /**
     * The click is logged first. The view continues the tip flow only when a profile exists.
     */
    fun tip() {
        logTipClicked()
        profile?.let { profile ->
            mvpView?.continueTip(profile.id, profile.username)
        }
    }

    private fun logTipClicked() {
        profile?.id?.let { id ->
            mAnalyticsManager.logProfileTipClicked(origin, id)
        }
    }

    /**
     * Builds the donation animation from the viewer's cached username, which throws if none is
     * cached, and from a text containing the amount. TipCurtain maps the amount to a style. The
     * two mini styles use the small animation and every other style uses the large one.
     */
    fun onTipSuccess(amount: Int) {
        val username = UserManager.getMyCachedProfile()!!.username
        val animData = BaseDonation.AnimationData(
            username, mContext.getString(R.string.comment_has_tipped_text, amount.toString()),
            TipCurtain.tipAmountToAnimationStyle(amount)
        )
        if (animData.style === BaseDonation.Style.STYLE_MINI_1 || animData.style === BaseDonation.Style.STYLE_MINI_2)
            mvpView?.displayMiniDonationAnimation(animData)
        else
            mvpView?.displayLargeDonationAnimation(animData)
    }
}
