/*
 * Presenter for the arena home screen. It loads homepage content through ContentManager, adjusts
 * the carousel's prize-money item, caches the result and hands it to the view. It loads
 * prize-money events page by page with one shared PaginationHandler, where loadEvents starts the
 * list and loadMoreEvents continues it. Continuation tokens saved from each homepage section seed
 * the PlayerRequestInfo builders, so those only carry tokens after a successful homepage load. It
 * also runs a carousel auto-scroll timer, listens to beat and pending-action event buses, and
 * forwards analytics calls with arena-specific origins.
 */
package com.talrevan.ui.arena

import android.content.Context
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.models.Beat
import com.talrevan.models.CarouselItem
import com.talrevan.models.GamesHomepageContent
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.Playlist
import com.talrevan.models.PrizeMoney
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ArenaPresenter @Inject
constructor(private val mContentManager: ContentManager, private val mAnalyticsManager: AnalyticsManager, private val mPrizeMoneyManager: PrizeMoneyManager) : BasePresenter<ArenaMvpView>() {

    // Section tokens are stored by loadHomepageContent and read by the getPlayerRequestInfoFor*
    // builders; each stays null until a load returns that section.
    private var topBeatsContinuationToken: String? = null
    private var bestSellableBeatsContinuationToken: String? = null
    private var bestTracksContinuationToken: String? = null
    private var latestTracksContinuationToken: String? = null
    // Created by subscribeToBeatBus, and the null check there keeps repeated homepage loads from
    // opening a second beat-bus subscription.
    private var beatBusSubscription: Disposable? = null

    // Held outside compositeDisposable so the carousel timer can be cancelled and restarted on its
    // own.
    private var carouselScrollTimer: Disposable? = null

    /**
     * Restarts a repeating timer that scrolls the carousel to the next page.
     */
    fun restartCarouselScrollTimer() {
        // Disposing any earlier timer first keeps a single scroll stream; without it each call
        // would add another timer and the carousel would advance several times per period.
        stopAutoScrollCarousel()
        // This emits once every 6 s forever, because repeat() re-subscribes after each delayed
        // emission. delay() runs on the computation scheduler by default, so the result is
        // observed on the main thread before the scroll callback runs.
        val flowable = Maybe.just(true).delay(CAROUSEL_SCROLL_DELAY, TimeUnit.MILLISECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
        // If the view is detached when a tick arrives, the safe call skips the scroll and the
        // timer keeps running.
        carouselScrollTimer = flowable.subscribe({
            mvpView?.scrollCarouselToNext()
        }, TalrevanLog::addLog)
    }

    /**
     * Stops auto-scrolling **if necessary**.
     */
    fun stopAutoScrollCarousel() {
        // Does nothing when no timer is running; resetting to null marks the timer as stopped.
        carouselScrollTimer?.dispose()
        carouselScrollTimer = null
    }

    /**
     *  Caching the loaded content when the view is resumed
     */
    private var cachedEvents: ArrayList<PrizeMoney> = ArrayList()
    // Set only on a successful load and not cleared in this class, so refreshLoadedItems reuses it
    // for the presenter's lifetime.
    private var cachedGamesHomepageContent: GamesHomepageContent? = null

    /**
     * Refreshes the view with the cached homepage content.
     * If nothing is cached or the view is not attached, [loadHomepageContent] is called instead.
     */
    fun refreshLoadedItems() {
        // The let block ends with mvpView?.onArenaLoaded(), which is null when no view is
        // attached, so the elvis branch also runs a fresh load in that case, not only when nothing
        // is cached.
        cachedGamesHomepageContent?.let {
            mvpView?.displayHomepageContent(it)
            mvpView?.onArenaLoaded()
        } ?: loadHomepageContent(false)
    }

    /**
     * Load Games HomepageContent (Mobile)
     * @param hasSkeletons True if the screen needs to show skeletons while loading (Initial load most of the time)
     */
    public fun loadHomepageContent(hasSkeletons: Boolean) {
        // Skeletons appear only when requested; refreshLoadedItems passes false so a reload keeps
        // the current content on screen.
        if (hasSkeletons) { mvpView?.showSkeleton() }
        // The locale here is always FRANCE or US, as set by the init block.
        val source = mContentManager.getGameHomepageContent(locale)
                .observeOn(AndroidSchedulers.mainThread())
        // The subscription is tracked in compositeDisposable from BasePresenter rather than in its
        // own field.
        compositeDisposable.add(source.subscribe(
            fun(gamesHomepageContent: GamesHomepageContent) {
                // Save continuation token
                gamesHomepageContent.topBeats?.let { topBeatsContinuationToken = it.next }
                // Save continuation token
                gamesHomepageContent.bestSellablesBeats?.let { bestSellableBeatsContinuationToken = it.next }
                // Save continuation token
                gamesHomepageContent.topSingles?.let { bestTracksContinuationToken = it.next }
                // Save continuation token
                gamesHomepageContent.latestSingles?.let { latestTracksContinuationToken = it.next }
                // The first carousel item typed "currentPrizeMoney" receives the response's
                // prizeMoney. If the response has none, that item is removed. Example: items
                // [banner, currentPrizeMoney] with prizeMoney null become [banner].
                gamesHomepageContent.carousel?.items?.let { carouselItems ->
                    var carouselItemToRemove: CarouselItem? = null
                    var currentPrizeMoneyItem = carouselItems.firstOrNull { it.type == "currentPrizeMoney" }
                    currentPrizeMoneyItem?.let {
                        gamesHomepageContent.prizeMoney?.let { currentPrizeMoney ->
                            currentPrizeMoneyItem.currentPrizeMoney = currentPrizeMoney
                        } ?: run {
                            // Prize Money is not part of gamesHomepageContent
                            carouselItemToRemove = it
                        }
                    }
                    // Removal happens after the search, on the same list the item was found in.
                    carouselItemToRemove?.let { gamesHomepageContent.carousel?.items?.remove(it) }
                }

                // The cached copy already includes the carousel changes, so refreshLoadedItems
                // shows the same carousel.
                cachedGamesHomepageContent = gamesHomepageContent

                mvpView?.displayHomepageContent(gamesHomepageContent)
                mvpView?.onArenaLoaded()

                // Display the tooltip for game tab.
                if (!PrefsManager.hasAnonymousAccount() && PrefsManager.isFirstGameTab()) {
                    mvpView?.showTooltipGameTab()
                    PrefsManager.setFirstGameTab(false)
                }
                // Subscribing here means beat updates and deletions reach the view only after the
                // first successful homepage load.
                subscribeToBeatBus()
            },
            fun(error: Throwable) {
                TalrevanLog.addLog(error)
                mvpView?.showLoadError()
                // onArenaLoaded is still called on failure so the view can leave its loading
                // state.
                mvpView?.onArenaLoaded()
            }
        ))
    }

    /**
     * Refresh the events list by displaying the cached content if any
     */
    public fun refreshEvents() {
        // An empty first page also leaves the cache empty, so in that case refreshEvents goes back
        // to the network.
        if (cachedEvents.isEmpty()) {
            // There is no cached list, load events from network
            loadEvents()
        } else {
            // Use the last previously cached list to display the last saved status.
            mvpView?.displayEvents(cachedEvents)
            // The footer depends on the shared handler's current token, which reflects the last
            // page fetched by either loader.
            if (eventsPaginationHandler.continuationToken != null) {
                // Add loading progress footer if has another page
                mvpView?.addEventsLoadingItem()
            }
        }
    }

    // Shared by loadEvents and loadMoreEvents. After each response, its continuationToken decides
    // whether another page exists and whether the loading footer is added.
    private var eventsPaginationHandler = PaginationHandler()

    /**
     * Load the events initial list network.
     */
    public fun loadEvents() {
        // Resetting makes this request fetch the first page, regardless of how far loadMoreEvents
        // had paged.
        eventsPaginationHandler.resetToken()
        val source = mPrizeMoneyManager.getPrizeMoneys(locale, eventsPaginationHandler)
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(source.subscribe(
            fun(events: List<PrizeMoney>) {
                // First time fetching events
                cachedEvents.clear()
                cachedEvents.addAll(events)
                if (events.isEmpty()) {
                    mvpView?.displayEventsEmpty()
                } else {
                    mvpView?.displayEvents(events)
                    if (eventsPaginationHandler.continuationToken != null) {
                        // Add loading progress footer if has another page
                        mvpView?.addEventsLoadingItem()
                    }
                }
            },
            fun(error: Throwable) {
                TalrevanLog.addLog(error)
                // Only UnknownHostException shows an error to the user; other failures are logged
                // and the list is left as it was.
                if (error is UnknownHostException) {
                    mvpView?.showLoadError()
                }
            }
        ))
    }

    // >>> Playable Items

    var locale: Locale = Locale.getDefault()
    // Any default locale other than exactly Locale.FRANCE becomes Locale.US. For example,
    // Locale.GERMANY and Locale.FRENCH (language only, no country) both map to US.
    init {
        if (locale != Locale.FRANCE) {
            locale = Locale.US
        }
    }

    private fun subscribeToBeatBus() {
        if (beatBusSubscription == null) {
            val source = BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            this.beatBusSubscription = source
                    .subscribe({ event ->
                        when (event.event) {
                            // Beat updated
                            0 -> mvpView?.updateBeat(event.beat!!)
                            // Beat deleted
                            1 -> {
                                mvpView?.deleteBeat(event.beatId!!)
                            }
                        }
                    }, TalrevanLog::addLog)
        }
    }

    // The log* methods below forward to AnalyticsManager, adding a fixed origin where the manager
    // takes one.
    fun logArenaTimeSpentStop() {
        mAnalyticsManager.logArenaTimeSpentStop()
    }

    fun logArenaNavigationTrendingTags(tag: String?) {
        mAnalyticsManager.logArenaNavigationTrendingTags(tag)
    }

    fun logArenaTopUsersProfile(userId: String?) {
        mAnalyticsManager.logArenaTopUsersProfile(userId)
    }

    fun logArenaPerformersProfile(userId: String?) {
        mAnalyticsManager.logArenaPerformersProfile(userId)
    }

    fun logBeatValid(beat: Beat?) {
        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.ARENA_BEATS, beat)
    }

    fun logArenaNavigationTopUsers() {
        mAnalyticsManager.logArenaNavigationTopUsers()
    }

    fun logArenaNavigationPerformers() {
        mAnalyticsManager.logArenaNavigationPerformers()
    }

    fun logArenaNavigationTopVideos() {
        mAnalyticsManager.logArenaNavigationTopVideos()
    }

    fun logArenaNavigationLiveBattles() {
        mAnalyticsManager.logArenaNavigationLiveBattles()
    }

    fun logArenaNavigationTopBeat() {
        mAnalyticsManager.logArenaNavigationTopBeat()
    }

    fun logArenaNavigationBestSellableBeats() {
        mAnalyticsManager.logArenaNavigationBestSellableBeats()
    }

    fun logArenaNavigationLatestContent() {
        mAnalyticsManager.logArenaNavigationLatestContent()
    }

    fun logSearchClicked() {
        mAnalyticsManager.logSearchClicked()
    }

    fun logArenaNavigationPlaylists() {
        mAnalyticsManager.logArenaNavigationPlaylists()
    }

    fun logArenaNavigationBestAlbums() {
        mAnalyticsManager.logArenaNavigationAlbums()
    }

    fun logArenaNavigationBestTracks() {
        mAnalyticsManager.logArenaNavigationBestTracks()
    }

    fun logArenaNavigationLatestTracks() {
        mAnalyticsManager.logArenaNavigationLatestTracks()
    }

    fun logArenaNavigationActiveLives() {
        mAnalyticsManager.logArenaNavigationActiveLives()
    }

    fun logArenaNavigationQuests() {
        mAnalyticsManager.logArenaNavigationDeal()
    }

    fun logPlaylistOpened(playlist: Playlist?) {
        // A null playlist throws NullPointerException here.
        mAnalyticsManager.logPlaylistOpened(AnalyticsConstants.Origin.ARENA_PLAYLISTS, playlist!!)
    }

    fun logBeatPlay(context: Context?, beat: Beat, isPlaying: Boolean) {
        // Logs two events: the play toggle in the mini player format, then a listen recorded by
        // beat id.
        mAnalyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.ARENA_BEATS, AnalyticsConstants.PlayerFormat.MINI, isPlaying)
        mAnalyticsManager.logBeatListened(context, beat.id)
    }

    // >>> Player request info and contexts

    fun getPlayerRequestInfoForTopBeats(): PlayerRequestInfo {
        // The escaped "\$new" is the literal category id "$new". The pagination token comes from
        // the top-beats section of the last homepage load, or is null if no load has succeeded.
        val beatQuery = BeatQuery()
        beatQuery.categoryId = "\$new"
        val paginationHandler = PaginationHandler()
        paginationHandler.continuationToken = topBeatsContinuationToken
        return PlayerRequestInfo(
                PlayerListType.SEARCH_BEATS,
                paginationHandler,
                beatQuery)
    }

    fun getPlayerContextForTopBeats(): String {
        // The literal context "arena_beats$new" pairs with the "$new" category query above.
        return "arena_beats\$new"
    }

    fun getPlayerRequestInfoForBestSellableBeats(): PlayerRequestInfo {
        val beatQuery = BeatQuery()
        beatQuery.categoryId = "\$bestSellable"
        val paginationHandler = PaginationHandler()
        paginationHandler.continuationToken = bestSellableBeatsContinuationToken
        return PlayerRequestInfo(
                PlayerListType.SEARCH_BEATS,
                paginationHandler,
                beatQuery)
    }

    fun getPlayerContextForBestSellableBeats(): String {
        return "arena_beats\$bestSellable"
    }

    fun getPlayerRequestInfoForBestTracks(): PlayerRequestInfo {
        val paginationHandler = PaginationHandler()
        paginationHandler.continuationToken = bestTracksContinuationToken
        return PlayerRequestInfo(
                PlayerListType.TOP_SINGLES,
                paginationHandler,
                locale)
    }

    fun getPlayerContextForBestTracks(): String {
        // The locale's toString is appended, giving "arena_tracksen_US" or "arena_tracksfr_FR".
        return "arena_tracks$locale"
    }

    fun getPlayerRequestInfoForLatestTracks(): PlayerRequestInfo {
        val paginationHandler = PaginationHandler()
        paginationHandler.continuationToken = latestTracksContinuationToken
        return PlayerRequestInfo(
                PlayerListType.LATEST_SINGLES,
                paginationHandler,
                locale)
    }

    fun getPlayerContextForLatestTracks(): String {
        return "arena_latest_tracks$locale"
    }

    /**
     * Loads the next page
     */
    public fun loadMoreEvents() {
        // With no token there is no next page, so the call returns without a request.
        if (eventsPaginationHandler.continuationToken == null) {
            // There is no more event to load
            return
        }
        val source = mPrizeMoneyManager.getPrizeMoneys(locale, eventsPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(source.subscribe(
            fun(events: List<PrizeMoney>) {
                // Extra pages go to the view only and are not added to cachedEvents.
                mvpView?.displayMoreEvents(events)
                if (eventsPaginationHandler.continuationToken != null) {
                    // Add loading progress footer if has another page
                    mvpView?.addEventsLoadingItem()
                }
            },
            fun(error: Throwable) {
                TalrevanLog.addLog(error)
                // The footer is removed on failure so the list does not keep a spinner for a page
                // that will not arrive.
                mvpView?.removeEventsLoadingItem()
                if (error is UnknownHostException) {
                    mvpView?.showLoadError()
                }
            }
        ))
    }

    // Creating a battle

    private var mPendingActionBusSubscription: Disposable? = null

    // The carousel timer is disposed but its field keeps the object, and
    // restartCarouselScrollTimer disposes it again harmlessly. beatBusSubscription is left
    // untouched, so subscribeToBeatBus will not create another one.
    override fun detachView() {
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        carouselScrollTimer?.dispose()
        super.detachView()
    }

    fun subscribeToPendingActionBus() {
        if (mPendingActionBusSubscription == null) {
            val source = PendingActionEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            this.mPendingActionBusSubscription = source
                    .subscribe({ s ->
                        if (s == "action_studio_battle") {
                            mvpView?.continueCreateBattle()
                        }
                    }, TalrevanLog::addLog)
        }
    }

    fun logBannerClicked(bannerId: String?) {
        mAnalyticsManager.logBannerClicked(bannerId)
    }

    companion object {
        /**
         * 6000 ms gives one carousel advance every 6 seconds.
         */
        private const val CAROUSEL_SCROLL_DELAY: Long = 6000
    }
}
