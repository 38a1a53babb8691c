/*
 * Drives a feed screen that shows either a best-of list or a smart feed, loading pages through
 * FeedManager and pushing the results to the attached view. loadFeed fetches a fresh first page
 * unless preloaded items are waiting. loadMore appends the next page using the continuation token
 * that PaginationHandler carries between requests. Both go through requestObservable, which picks
 * the loader by currentFeedType. From construction until detachView, player events from
 * ContentDetailEventBus are routed to the view.
 */
package com.talrevan.ui.feed

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FeedManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.SessionManager
import com.talrevan.models.FeedItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.base.ContentDetailEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedPresenter @Inject constructor(private val feedManager: FeedManager,
                                        private val sessionManager: SessionManager,
                                        private val analyticsManager: AnalyticsManager) :
        BasePresenter<FeedMvpView>() {

    /**
     * Guards against overlapping first-page loads; only loadFeed sets it, and both of its result
     * callbacks clear it.
     */
    private var isRefreshing = false
    private val paginationHandler = PaginationHandler()
    private var currentFeedType: String = "best_of"

    /**
     * Updated only when a smart-feed first page starts, so every later loadMore page for that feed
     * sends the same value.
     */
    private var sessionStartTimeElapsedTime = 0L

    private var playerEventDisposable: Disposable? = null
    /**
     * While this is null, only events addressed to "id_all_content_instances" pass the filter
     * below.
     */
    private var eventFilter: String? = null

    init {
        playerEventDisposable = ContentDetailEventBus.listenOnEvents().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { (_, streetId) -> (streetId == "id_all_content_instances" || streetId == eventFilter) }
                .subscribe({ event ->
                    when (event.event) {
                        // pause
                        0 -> mvpView?.pauseVideo()
                        // resume
                        1 -> mvpView?.playVideo()
                        // comment count update
                        2 -> {
                            event.value?.let { mvpView?.updateCommentCount(it) }
                        }
                    }
                }, { TalrevanLog.addLog(it) })
    }

    fun requestObservable(): Maybe<List<FeedItem>> {
        // Any value other than "best_of" selects the smart feed.
        return if (currentFeedType == "best_of") {
            feedManager.loadTalrevanBestOf(paginationHandler)
        } else {
            feedManager.loadSmartFeed(paginationHandler, sessionStartTimeElapsedTime)
        }
    }


    fun loadFeed() {

        // Preloaded items skip the request entirely. The token is copied so that loadMore
        // continues after the preloaded page. Clearing the list afterwards means only the first
        // call uses it.
        if (feedManager.preloadFeedItems.isNotEmpty()) {
            paginationHandler.continuationToken = feedManager.preloadPaginationHandler.continuationToken
            mvpView?.setFeedData(feedManager.preloadFeedItems)
            updateCurrentFeedStyle()
            mvpView?.onFeedLoaded()
            feedManager.preloadFeedItems.clear()
            return
        }

        // A call during a running load is dropped; that load's callbacks detect a type change and
        // reload.
        if (isRefreshing) return

        // Clears the token so the request fetches the first page rather than continuing the
        // previous feed.
        paginationHandler.resetToken()

        if (currentFeedType == "smart_feed") {
            sessionStartTimeElapsedTime = sessionManager.getSessionStartTimeElapsedTime()
        }

        mvpView?.showProgress(true)
        isRefreshing = true
        // Snapshot checked when the result arrives. For example, if switchToSmartFeed is called
        // while a best_of request runs, the best_of result is discarded and loadFeed starts a
        // smart_feed request, leaving the progress indicator shown.
        val requestedType = currentFeedType

        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isRefreshing = false
                    if (requestedType != currentFeedType) {
                        loadFeed()
                        return@subscribe
                    }
                    mvpView?.showProgress(false)
                    mvpView?.setFeedData(it)
                    updateCurrentFeedStyle()
                    mvpView?.onFeedLoaded()
                }, {
                    TalrevanLog.addLog(it)
                    isRefreshing = false
                    if (requestedType != currentFeedType) {
                        loadFeed()
                        return@subscribe
                    }
                    mvpView?.showProgress(false)
                    mvpView?.onFeedLoaded()
                    mvpView?.showFeedErrorView()
                }))

    }

    fun loadMore() {
        // A null token means there is no further page, so nothing is requested.
        if (paginationHandler.continuationToken == null)
            return

        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Pages are appended; errors are only logged, so the view keeps its current
                    // data.
                    mvpView?.addFeedData(it)
                }, { TalrevanLog.addLog(it) }))
    }

    fun switchToBestOf() {
        currentFeedType = "best_of"
        loadFeed()
    }

    fun switchToSmartFeed() {
        currentFeedType = "smart_feed"
        loadFeed()
    }

    private fun updateCurrentFeedStyle() {

        // Anonymous accounts get no switch. The tooltip appears once, because the preference flag
        // is cleared right after showing it.
        if (PrefsManager.hasAnonymousAccount()) {
            mvpView?.showFeedSwitch(false)
        } else {
            mvpView?.showFeedSwitch(true)
            if (PrefsManager.isFirstFeedSwitchTab()) {
                mvpView?.showTooltipFeedSwitch()
                PrefsManager.setFirstFeedSwitchTab(false)
            }
        }

        if (currentFeedType == "smart_feed") {
            mvpView?.updateSwitchSmartFeed()
        } else if (currentFeedType == "best_of") {
            mvpView?.updateSwitchBestOf()
        }
    }

    override fun detachView() {
        // This subscription is not in compositeDisposable, so it is disposed here before the base
        // detach.
        playerEventDisposable?.dispose()
        super.detachView()
    }

    fun logStreetTimeSpentStop(timeSpent: Int) {
        analyticsManager.logStreetTimeSpentStop(timeSpent)
    }

    fun setEventFilter(eventFilter: String?) {
        this.eventFilter = eventFilter
    }

    fun logVideoSwitch(videoId: String?, switchedVideoId: String?) {
        analyticsManager.logVideoSwitch(videoId, switchedVideoId)
    }

}
