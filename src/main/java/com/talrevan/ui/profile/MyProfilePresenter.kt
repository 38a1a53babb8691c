/*
 * Presents the current user's own profile screen. It loads a ProfileContent through UserManager,
 * keeps it in the shared profileContent field, writes the profile into Realm and pushes each
 * content section to the MyProfileMvpView. After the first load succeeds, three event-bus
 * subscriptions (profile, beats, tracks) trigger reloads of single sections. Each reload replaces
 * one part of profileContent and redraws only that section. A Realm instance opened when the
 * presenter is built is queried for local pending uploads, and detachView closes it together with
 * the bus subscriptions. The refresh, bus and click handlers dereference profileContent with !!,
 * so they depend on loadProfileContent having succeeded first.
 */
package com.talrevan.ui.profile

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.CacheManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.DownloadManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatFacetedResults
import com.talrevan.models.Keak
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.PaginatedResults
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.financial.PurchaseCartResults
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.friends.UserListFragment
import com.talrevan.ui.track.TracksEventBus

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import javax.inject.Inject

class MyProfilePresenter @Inject constructor(
    userManager: UserManager,
    cacheManager: CacheManager,
    private val playlistManager: PlaylistManager,
    analyticsManager: AnalyticsManager,
    private val contentManager: ContentManager,
    context: Context,
    private val beatsDataManager: BeatsDataManager,
    private val downloadManager: DownloadManager,
    private val financialManager: FinancialManager
) : BaseProfilePresenter<MyProfileMvpView>(userManager, cacheManager, analyticsManager, context) {

    /**
     * These bus subscriptions are kept outside compositeDisposable so the subscribe methods can
     * test them for null to avoid subscribing twice, and detachView can dispose and reset them.
     */
    private var trackBusSubscription: Disposable? = null
    private var beatBusSubscription: Disposable? = null
    /**
     * Opened once per presenter on the constructing thread, and only closed in detachView;
     * mediaProcessingItemCount queries it from main-thread callbacks, so Realm's thread
     * confinement means the presenter is expected to be built on the main thread.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    init {
        // Every analytics call below that passes origin, such as logPlaylistOpened,
        // logMarketplaceDownload, logPlaylistCreate and logBeatBoughtBeatsSee, reports this value.
        origin = AnalyticsConstants.Origin.WAM_PREVIEW
    }

    /**
     * onClickFollowing reads follower stats through this getter, so before content loads it would
     * see the cached profile's stats.
     */
    override val profile: Profile? get() {
        // Falls back to the cached profile until the profile content has been loaded.
        return if (profileContent == null) UserManager.getMyCachedProfile() else super.profile
    }

    /**
     * urlId must be non-null because of !!. The method returns true at once; the load is
     * asynchronous, and a failure only surfaces later through showLoadError.
     */
    override fun initProfile(urlId: String?): Boolean {
        // The query asks for subscriptions, quests, live, singles and albums, which
        // showProfileViews then renders section by section.
        loadProfileContent(mUserManager.getProfileContent(urlId!!, UserManager.ProfileQueryParams(
                includeSubscriptions = true,
                showQuests = true,
                showLive = true,
                showSingles = true,
                showAlbums = true
        )))
        return true
    }

    override fun initSlugProfile(slug: String): Boolean {
        // An empty slug returns false without starting a request; any other slug follows the same
        // path as initProfile and returns true.
        if (TextUtils.isEmpty(slug)) return false
        loadProfileContent(mUserManager.getProfileContentBySlug(slug, UserManager.ProfileQueryParams(
                includeSubscriptions = true,
                showQuests = true,
                showLive = true,
                showSingles = true,
                showAlbums = true
        )))
        return true
    }

    /**
     * The Maybe is observed on the main thread. Content whose profile is null is filtered out, so
     * the Maybe then completes with neither callback firing and the view gets no update or error.
     */
    @SuppressLint("CheckResult")
    fun loadProfileContent(contentObservable: Maybe<ProfileContent>) {
        compositeDisposable.add(contentObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.profile != null }
                .subscribe({ profileContent ->
                    val profile = profileContent.profile ?: return@subscribe

                    // A separate default instance is opened here and closed by use right after the
                    // async write is queued, so the UI below does not wait for the Realm write.
                    Realm.getDefaultInstance().use { realm ->
                        realm.executeTransactionAsync { realm -> realm.copyToRealmOrUpdate(profile) }
                    }

                    // profileContent must be assigned before the bus subscriptions start, because
                    // every bus handler and section refresh dereferences it with !!.
                    this.profileContent = profileContent
                    subscribeToProfileBus()
                    subscribeToBeatBus()
                    subscribeToTrackBus()
                    mAnalyticsManager.logProfile(profile)
                    showProfileViews(profileContent)
                }, {
                    // Any upstream error is logged and the view is told the load failed;
                    // profileContent stays as it was.
                    TalrevanLog.addLog(it)
                    mvpView?.showLoadError()
                }))
    }

    private fun showProfileViews(profileContent: ProfileContent) {
        // Emptiness is computed once here and reused at the end for the studio prompt and the
        // redirect checks.
        mvpView?.updateLoadingUi(isLoading = false)
        val isEmptyVideoList = isVideoListEmpty()
        val isEmptyBeatList = isBeatListEmpty()
        val profile = profileContent.profile
        mvpView?.setUpNavBar(profileContent.profile)
        mvpView?.displayProfileContent(profile, false)
        // Live status defaults to false and is only switched on by the loop below.
        mvpView?.showIsInLive(false)
        // items must be non-null here. Example: for [clip, Keak(live, ended), Keak(live,
        // ongoing)], the clip is skipped, the ended stream fails isInLive, and the ongoing one
        // sets live to true and stops the loop.
        for (content in profileContent.latestContent.items!!) {
            if (content is Keak && "live" == content.contentType) {
                if (LiveStreamManager.isInLive(content)) {
                    mvpView?.showIsInLive(true)
                    break
                }
            }
        }
        // The promote button appears when at least one of the video or beat lists has items;
        // checkPromoteOptions later picks what it opens.
        mvpView?.showPromoteButton(allowPromoteBeat || allowPromoteVideo)
        mvpView?.setContinuationToken(profileContent.latestContent?.next)
        // Reading mediaProcessingItemCount here also updates pendingVideoCount as a side effect of
        // the Realm count.
        mvpView?.showVideoContentList(
                profileContent.latestContent?.items,
                mediaProcessingItemCount,
                isVideoListHasMore()
        )
        mvpView?.showBeatsList(
                profileContent.latestBeats?.items,
                isBeatListHasMore()
        )
        mvpView?.showPlaylist(
                profileContent.latestPlaylists?.items,
                isPlaylistHasMore()
        )
        mvpView?.showLatestPurchases(
                profileContent.latestPurchases?.items,
                isLatestPurchasesHasMore
        )
        mvpView?.showTracks(profileContent.latestSingles?.items, isTracksHasMore())
        mvpView?.showAlbums(profileContent.latestAlbums?.items, isAlbumsHasMore())
        // Quests without a user are given the owner's profile in place, so later readers of these
        // items see a user on each quest.
        profileContent.quests?.items?.forEach {
            if (it.user == null) {
                it.user = profileContent.profile
            }
        }
        // Both profile and stats must be present; the view only receives the two quest counters
        // from stats, not the quest items.
        mvpView?.showQuests(
                profileContent.profile!!.stats!!.onGoingQuestOptIns,
                profileContent.profile!!.stats!!.onGoingQuests
        )
        mvpView?.showTopContributors(
                profileContent.topContributors?.items,
                isTopContributorsHasMore()
        )
        mvpView?.showTopTippers(
                profileContent.topTippers?.items,
                isTopTippersHasMore()
        )
        mvpView?.showMyProfile()
        // The studio prompt needs both an empty video list and the first-open flag from
        // PrefsManager.
        if (isEmptyVideoList && PrefsManager.isFirstProfileOpen()) {
            mvpView?.showGoToStudio()
        }
        // Redirect flags only act when the target list has items; if both are set and both lists
        // are non-empty, the beat redirect is issued first, then the video redirect.
        if (mRedirectToProfileBeatList && !isEmptyBeatList) {
            mvpView?.redirectToProfileBeatList()
        }
        if (mRedirectToProfileVideoList && !isEmptyVideoList) {
            mvpView?.redirectToProfileVideoList()
        }
    }

    /**
     * Counts local uploads of the current user that are not finished: keaks, battles and clips
     * whose state is uploading, publish-later, failed or pending-start. Example: 2 uploading
     * keaks, 1 failed battle and 0 clips give 3.
     */
    private val mediaProcessingItemCount: Int
        get() {
            var count = 0
            // Once detachView has closed the Realm, this returns 0 and leaves pendingVideoCount at
            // its last value.
            if (!realm.isClosed) {
                val state1 = MediaProcessing.State.UPLOADING
                val state2 = MediaProcessing.State.PUBLISH_LATER
                val state3 = MediaProcessing.State.FAILED
                val state4 = MediaProcessing.State.PENDING_START
                // The three table counts are added as Long and then narrowed with toInt; the same
                // ownerId filter and four-state OR group is repeated for each table.
                pendingVideoCount = (
                        realm.where(MediaProcessingKeak::class.java)
                                .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                                .beginGroup()
                                .equalTo("state", state1.toString())
                                .or()
                                .equalTo("state", state2.toString())
                                .or()
                                .equalTo("state", state3.toString())
                                .or()
                                .equalTo("state", state4.toString())
                                .endGroup()
                                .count() +
                                realm.where(MediaProcessingBattle::class.java)
                                        .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                                        .beginGroup()
                                        .equalTo("state", state1.toString())
                                        .or()
                                        .equalTo("state", state2.toString())
                                        .or()
                                        .equalTo("state", state3.toString())
                                        .or()
                                        .equalTo("state", state4.toString())
                                        .endGroup()
                                        .count() +
                                realm.where(MediaProcessingClip::class.java)
                                        .equalTo("ownerId", PrefsManager.getTalrevanUserId())
                                        .beginGroup()
                                        .equalTo("state", state1.toString())
                                        .or()
                                        .equalTo("state", state2.toString())
                                        .or()
                                        .equalTo("state", state3.toString())
                                        .or()
                                        .equalTo("state", state4.toString())
                                        .endGroup()
                                        .count()).toInt()
                count = pendingVideoCount
            }
            return count
        }

    override fun detachView() {
        // The base class runs first; the bus subscriptions are then disposed and set to null so
        // that a later load can subscribe again.
        super.detachView()
        profileBusSubscription?.dispose()
        profileBusSubscription = null
        beatBusSubscription?.dispose()
        beatBusSubscription = null
        trackBusSubscription?.dispose()
        trackBusSubscription = null
        // The isClosed check keeps a second detach from closing twice; listeners are removed
        // before the close.
        if (!realm.isClosed) {
            realm.removeAllChangeListeners()
            realm.close()
        }
    }

    /**
     * name must be non-null. The new playlist is built locally from the id returned by the
     * manager, using the same name and the "keaks" type, instead of being fetched again.
     */
    fun createPlaylist(name: String?) {
        playlistManager.createPlaylist(name!!, "keaks")
                .map { (id) -> Playlist.myNewPlaylist(id, name, "keaks") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ playlist ->
                    mvpView?.onPlaylistCreated(
                            playlist
                    )
                }, {
                    // Any failure, not only a network one, is shown as a no-internet error.
                    TalrevanLog.addLog(it)
                    mvpView?.showNoInternetError()
                })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Same role as the beat and track subscriptions: a non-null value blocks a second subscription
     * until detachView resets it.
     */
    private var profileBusSubscription: Disposable? = null

    fun subscribeToProfileBus() {
        if (profileBusSubscription == null) {
            // Events are taken from an io scheduler and handled on the main thread.
            profileBusSubscription = ProfileEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event: Int? ->
                        val stats = profileContent!!.profile!!.stats
                        // stats is read on every event through profileContent!!, even for codes
                        // that do not use it. Codes that are not listed are ignored.
                        when (event) {
                            // Code 0 increments and code 1 decrements the in-memory followingCount
                            // before the view gets the new value; nothing is written back to the
                            // server here.
                            0 -> stats?.let {
                                it.followingCount++
                                mvpView?.updateFollowing(it.followingCount)
                            }
                            1 -> stats?.let {
                                it.followingCount--
                                mvpView?.updateFollowing(it.followingCount)
                            }
                            // Code 2 hands off to the view's full refresh; codes 3 to 9 each
                            // reload a single section.
                            2 -> mvpView?.onRefresh()
                            3 -> refreshProfileInfo()
                            4 -> refreshProfileVideos()
                            5 -> refreshProfileBeats()
                            8 -> refreshProfileTracks()
                            6 -> refreshProfilePlaylists()
                            9 -> refreshProfileAlbums()
                            7 -> refreshProfileLatestPurchases()
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Uses the same one-time guard as the profile bus. Event 0 replaces one beat in the view,
     * event 1 removes one by id, and event 2 reloads the beat section from the server.
     */
    @SuppressLint("CheckResult")
    fun subscribeToBeatBus() {
        if (beatBusSubscription == null) {
            beatBusSubscription = BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event ->
                        when (event.event) {
                            0 -> mvpView?.updateBeat(event.beat)
                            1 -> mvpView?.deleteBeat(event.beatId)
                            2 -> refreshProfileBeats()
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    /**
     * Mirrors the beat bus for tracks, and event 2 reloads through refreshProfileTracks.
     */
    @SuppressLint("CheckResult")
    fun subscribeToTrackBus() {
        if (trackBusSubscription == null) {
            trackBusSubscription = TracksEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event ->
                        when (event.event) {
                            0 -> mvpView?.updateTrack(event.track)
                            1 -> mvpView?.deleteTrack(event.trackId)
                            2 -> refreshProfileTracks()
                        }
                    }, { TalrevanLog.addLog(it) })
        }
    }

    override fun refreshProfileInfoViews(profile: Profile?) {
        // profile must be non-null; unlike the first load, displayProfileContent receives true
        // here.
        mAnalyticsManager.logProfile(profile!!)
        mvpView?.setUpNavBar(profile)
        mvpView?.displayProfileContent(profile, true)
        mvpView?.showMyProfile()
    }

    private fun refreshProfileVideos() {
        // A new PaginationHandler is created for each call, so the request starts from scratch
        // rather than continuing the view's continuation token.
        contentManager.getPaginatedProfileVideoItems(
                profileContent!!.profile!!.id,
                PaginationHandler(),
                15
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results: PaginatedResults<IMediaItem> ->
                    profileContent!!.latestContent = results
                    // latestContent is replaced before the view update, and the pending-upload
                    // count is read again so the list reflects current local uploads.
                    mvpView?.showVideoContentList(
                            results.items,
                            mediaProcessingItemCount,
                            isVideoListHasMore()
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Queries beats by this profile's id and replaces latestBeats with the result before redrawing
     * the beat list. No subscribeOn is applied, so the request runs wherever searchBeats schedules
     * it.
     */
    @SuppressLint("CheckResult")
    private fun refreshProfileBeats() {
        val query = BeatQuery()
        query.beatmakerId = profileContent!!.profile!!.id
        beatsDataManager.searchBeats(
                query,
                3,
                PaginationHandler()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ beats: BeatFacetedResults ->
                    profileContent!!.latestBeats = beats
                    mvpView?.showBeatsList(
                            beats.items,
                            isBeatListHasMore()
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    @SuppressLint("CheckResult")
    private fun refreshProfileTracks() {
        val query = BeatQuery()
        query.beatmakerId = profileContent!!.profile!!.id
        // The singles flag is the only difference from refreshProfileBeats, and the result goes to
        // latestSingles instead of latestBeats.
        query.singles = true
        beatsDataManager.searchBeats(
                query,
                3,
                PaginationHandler()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ beats: BeatFacetedResults ->
                    profileContent!!.latestSingles = beats
                    mvpView?.showTracks(
                            beats.items,
                            isTracksHasMore()
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Reloads this profile's playlists and stores them in latestPlaylists before the view reads
     * the has-more state.
     */
    private fun refreshProfilePlaylists() {
        playlistManager.getPaginatedPlaylists(
                profileContent!!.profile!!.id,
                "",
                PaginationHandler(),
                7
        )
                .subscribeOn(Schedulers.io())
                .doOnSuccess { results: PaginatedResults<Playlist> ->
                    profileContent!!.latestPlaylists = results
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results: PaginatedResults<Playlist> ->
                    profileContent!!.latestPlaylists = results
                    mvpView?.showPlaylist(
                            results.items,
                            isPlaylistHasMore()
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    /**
     * Same flow as refreshProfilePlaylists, but for albums, stored in latestAlbums.
     */
    protected fun refreshProfileAlbums() {
        playlistManager.getPaginatedAlbums(
                profileContent!!.profile!!.id,
                PaginationHandler(),
                7
        )
                .subscribeOn(Schedulers.io())
                .doOnSuccess { results: PaginatedResults<Playlist> ->
                    profileContent!!.latestAlbums = results
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results: PaginatedResults<Playlist> ->
                    profileContent!!.latestAlbums = results
                    mvpView?.showAlbums(
                            results.items,
                            isAlbumsHasMore()
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    protected fun refreshProfileLatestPurchases() {
        // Purchases are fetched from FinancialManager without a profile id, and the result
        // replaces latestPurchases before the view update.
        financialManager.getPurchases(PaginationHandler(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ latestPurchases: PurchaseCartResults ->
                    profileContent!!.latestPurchases = latestPurchases
                    mvpView?.showLatestPurchases(
                            latestPurchases.items,
                            isLatestPurchasesHasMore
                    )
                }, { TalrevanLog.addLog(it) })
                .apply { compositeDisposable.add(this) }
    }

    override fun onClickFollower() {
        // Opens the follower list with the id and followerCount taken from the loaded content;
        // both profile and stats must be non-null.
        mAnalyticsManager.logWamOpenSubscribers()
        mvpView?.addChildFragment(
            UserListFragment.showFollowers(
                profileContent!!.profile!!.id,
                profileContent!!.profile!!.stats!!.followerCount
            ),
            "UserListFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    override fun onClickFollowing() {
        mAnalyticsManager.logWamOpenSubscriptions()
        // Unlike onClickFollower, the count comes through the profile getter rather than directly
        // from profileContent.
        mvpView?.addChildFragment(
            UserListFragment.showFollowing(
                profileContent!!.profile!!.id,
                profile!!.stats!!.followingCount
            ),
            "UserListFragment",
            TransitionHelper.TRANSITION_LEFT_RIGHT
        )
    }

    fun checkConditionToUploadBeat() {
        // profile must be non-null here: with a phone number set the conditions popup opens,
        // otherwise the number-verification dialog does.
        if (profileContent!!.profile!!.isPhoneNumberSet) {
            mvpView?.showBeatConditionsPop()
        } else {
            mvpView?.verifyNumberDialog()
        }
    }

    fun checkConditionToUploadTrack() {
        // Unlike the beat check, a null profile falls through to the verification dialog instead
        // of throwing.
        if (profileContent!!.profile != null && profileContent!!.profile!!.isPhoneNumberSet) {
            mvpView?.showTrackConditionsPop()
        } else {
            mvpView?.verifyNumberDialog()
        }
    }

    fun logMarketplaceDownload(
            fileType: String?,
            item: PurchaseCartItem
    ) {
        // Only Beat content is logged; any other content type returns without an event. The beat
        // must have a beatMaker.
        if (item.content is Beat) {
            val beat = item.content as Beat
            mAnalyticsManager.logMarketplaceDownload(
                    origin,
                    fileType,
                    beat.id,
                    beat.beatMaker!!.id,
                    item.toAnalyticsCartItemType()
            )
        }
    }

    fun downloadFile(url: String) {
        // The download is queued with true as its second argument, and the long toast is shown
        // right away, before any download progress.
        downloadManager.queueFileDownload(url, true)
        Toast.makeText(
                mContext,
                R.string.downloadManager_notification_downloading,
                Toast.LENGTH_LONG
        ).show()
    }

    /**
     * True when latestPurchases has a non-empty next token. latestPurchases must be present: a
     * null profileContent or a null latestPurchases throws at the !!.
     */
    private val isLatestPurchasesHasMore: Boolean
        get() = !TextUtils.isEmpty(profileContent?.latestPurchases!!.next)

    override fun logProfileTimeSpentStop() {
        // The profileContent guard means time-spent and link-click events are dropped until the
        // first load succeeds; the Instagram, share, navigation and creation events below have no
        // such guard.
        if (profileContent == null) return
        mAnalyticsManager.logWamTimeSpentStop()
    }

    override fun logNavigationVideos() {
        if (profileContent == null) return
        mAnalyticsManager.logWamNavigationVideos()
    }

    fun logWamSettings() {
        mAnalyticsManager.logWamSettings()
    }

    override fun logProfileFacebookLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamFacebookLinkClicked()
    }

    override fun logProfileInstagramLinkClicked() {
        // Logged even before content has loaded.
        mAnalyticsManager.logWamInstagramLinkClicked()
    }

    override fun logProfileYoutubeLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamYoutubeLinkClicked()
    }

    override fun logProfileTwitterLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamTwitterkLinkClicked()
    }

    override fun logProfileTiktokLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamTiktokLinkClicked()
    }

    override fun logProfileSoundcloudLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamSoundcloudLinkClicked()
    }

    override fun logProfileSpotifyLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamSpotifyLinkClicked()
    }

    override fun logProfileItunesLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamAppleLinkClicked()
    }

    override fun logProfileSnapchatLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamSnapchatLinkClicked()
    }

    override fun logProfileWebsiteLinkClicked() {
        if (profileContent == null) return
        mAnalyticsManager.logWamWebsiteLinkClicked()
    }

    /**
     * Two events are sent for one open: a screen-specific one with the playlist id and a generic
     * one with origin.
     */
    override fun logPlaylistOpened(playlist: Playlist) {
        if (profileContent == null) return
        mAnalyticsManager.logWamPlaylistOpen(playlist.id)
        mAnalyticsManager.logPlaylistOpened(origin, playlist)
    }

    override fun logProfileVideoOpen(item: IMediaItem?) {
        if (profileContent == null) return
        // Needs loaded content and a non-null item.
        mAnalyticsManager.logWamVideoOpen(item!!)
    }

    override fun logNavigationBeats() {
        mAnalyticsManager.logWamNavigationBeats()
    }

    override fun logNavigationTracks() {
        mAnalyticsManager.logWamNavigationTracks()
    }

    override fun logProfileBeatOpen(beat: Beat?) {
        // Needs loaded content and a non-null beat.
        if (profileContent == null) return
        mAnalyticsManager.logWamBeatOpen(beat!!)
    }

    override fun logNavigationPlaylists() {
        if (profileContent == null) return
        mAnalyticsManager.logWamNavigationPlaylists()
    }

    override fun logNavigationAlbums() {
        mAnalyticsManager.logWamNavigationAlbums()
    }

    fun logPlaylistCreate() {
        // Playlist and album creation share one analytics call and differ only in the "keaks" or
        // "album" type string.
        mAnalyticsManager.logPlaylistCreate(origin, "keaks")
    }

    fun logAlbumCreate() {
        mAnalyticsManager.logPlaylistCreate(origin, "album")
    }

    fun logProfileCompletionState(status: Boolean) {
        mAnalyticsManager.logProfileCompletionState(status)
    }

    fun logProfileCompletionOnClick(status: Int, elementName: String?) {
        mAnalyticsManager.logProfileCompletionOnClick(status, elementName)
    }

    override fun logProfileShareClicked() {
        mAnalyticsManager.logWamShareClicked()
    }

    override fun logProfileShareDestinationClicked(destinationType: String?) {
        mAnalyticsManager.logWamShareDestinationClicked(destinationType)
    }

    @SuppressLint("CheckResult")
    fun logBoughtBeatsSee() {
        mAnalyticsManager.logBeatBoughtBeatsSee(origin)
    }

    override fun logNavigationTopTippers() {
        mAnalyticsManager.logWamNavigationTopTippers()
    }

    override fun logNavigationProfileQuests() {
        // The quests navigation is reported with the deal event for creations.
        mAnalyticsManager.logDealNavigationMyCreations()
    }

    fun logWamDealCreate() {
        mAnalyticsManager.logWamDealCreate()
    }

    /**
     * Promotion is allowed per list type as soon as that list has items.
     */
    private val allowPromoteVideo: Boolean
        get() = !isVideoListEmpty()
    private val allowPromoteBeat: Boolean
        get() = !isBeatListEmpty()

    fun checkPromoteOptions() {
        // With both lists non-empty the user chooses from a curtain; with one, that promote flow
        // opens directly; with neither, nothing happens.
        if (allowPromoteVideo && allowPromoteBeat) {
            mvpView?.showPromoteOptionsCurtain()
        } else if (allowPromoteVideo) {
            mvpView?.openPromoteVideo()
        } else if (allowPromoteBeat) {
            mvpView?.openPromoteBeat()
        }
    }

    fun logDealNavigationDashboard() {
        mAnalyticsManager.logDealNavigationDashboard()
    }
}
