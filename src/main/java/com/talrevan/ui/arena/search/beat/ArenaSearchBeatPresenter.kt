/*
 * Drives the arena beat search screen by holding one BeatQuery, fetching pages through
 * BeatsDataManager with a shared PaginationHandler, and pushing results, filter counts and errors
 * to the attached view. loadResults resets the pagination token and replaces the list, while
 * loadMore reuses the token left by the previous page to append to it. Both go through
 * requestObservable, which also stores the facets used later to open the filter screen. After the
 * first non-empty result, the presenter listens on BeatsEventBus so edited or removed beats show
 * in the list.
 */
package com.talrevan.ui.arena.search.beat

import android.content.Context
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaSearchBeatPresenter @Inject constructor(
        private val mBeatsDataManager: BeatsDataManager,
        private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ArenaSearchBeatMvpView>() {

    /**
     * Joined with the query's string form in getPlayerContext, so each distinct query yields its
     * own player context string.
     */
    private val BEAT_PLAYER_CONTEXT_TAG = "arena_search_beats"
    private val TRACK_PLAYER_CONTEXT_TAG = "arena_search_tracks"

    /**
     * Shared by both load paths; its continuation token decides whether another page exists and
     * whether a loading row is shown.
     */
    private val mPaginationHandler: PaginationHandler = PaginationHandler()
    private var beatQuery = BeatQuery()
    /**
     * Facets from the latest response made with no filters applied; they stay fixed while filters
     * change, so the filter screen gets the broad set alongside currentFacets.
     */
    private var initialFacets: Facets? = null
    private var currentFacets: Facets? = null

    /**
     * Kept separately so subscribeToBeatBus can tell whether a live bus subscription already
     * exists.
     */
    private var mBeatBusSubscription: Disposable? = null
    /**
     * Disposed at the start of loadResults so a pending page from an older query cannot be
     * appended to a fresh list.
     */
    private var mLoadMoreDisposable: Disposable? = null

    /**
     * Only a changed search text clears the filters; repeating the same text keeps them. For
     * example, moving from "lofi" to "trap" drops the checked filters and then refreshes the badge
     * from the cleared query.
     */
    fun setQuery(query: String) {
        if (beatQuery.q != query) {
            beatQuery.clearFilterParams()
            beatQuery.q = query
            displayFiltersCount()
        }
    }

    fun setIsTrack(isTrack: Boolean) {
        beatQuery.singles = isTrack
    }

    /**
     * Merges filter choices into the held query and refreshes the badge; it fetches nothing
     * itself.
     */
    fun updateQuery(query: BeatQuery) {
        beatQuery.updateFilters(query)
        displayFiltersCount()
    }

    /**
     * A count of zero resets the badge, and any other count is shown, e.g. 3 checked filters
     * displays 3.
     */
    private fun displayFiltersCount() {
        val checkedFiltersCount = beatQuery.checkedFiltersCount
        if (checkedFiltersCount == 0) {
            mvpView?.resetFilterButtonCount()
        } else {
            mvpView?.displayFiltersCount(checkedFiltersCount)
        }
    }

    /**
     * Each response carries items plus optional facets; the facets are stored as a side effect
     * before the stream is narrowed to the list of beats. A response without facets leaves both
     * stored facet sets unchanged.
     */
    private fun requestObservable(): Maybe<List<Beat>> {

        return mBeatsDataManager.searchBeats(beatQuery, mPaginationHandler)
                .doOnSuccess { beatFacetedResults ->
                    run {
                        beatFacetedResults.facets?.let {
                            if (!beatQuery.hasFilter()) {
                                initialFacets = it
                            }
                            currentFacets = it
                        }
                    }
                }
                .map { beatFacetedResults -> beatFacetedResults.items }
    }

    /**
     * Starts a fresh first page: the token reset makes searchBeats begin from the start, and the
     * filter button stays disabled until a result arrives.
     */
    fun loadResults(lifecycleTransformer: LifecycleTransformer<List<Beat>>) {
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        mvpView?.showSkeleton()
        mvpView?.enableFilterButton(false)
        val observable = requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(observable.subscribe({ beats ->
            if (beats.isEmpty()) {
                mvpView?.displayEmpty()
            } else {
                mvpView?.displayBeats(beats)
                subscribeToBeatBus()
                // A non-null token after this page means more results exist, so a trailing loading
                // row is added.
                if (mPaginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }

            // The button is not re-enabled for track searches; for beats it is enabled whenever
            // facets have been stored.
            if (beatQuery.singles != true) {
                mvpView?.enableFilterButton(currentFacets != null)
            }
        }, {
            // Errors are always logged, but the view is only touched while attached; an
            // UnknownHostException also shows the internet error.
            if (isViewAttached) {
                mvpView?.showLoadError()

                if (it is TalrevanApiHelper.RXHttpException) {
                    it.talrevanApiError.code
                } else if (it is UnknownHostException) {
                    mvpView?.showInternetError()
                }
            }
            TalrevanLog.addLog(it)
        }))
    }

    fun loadMore(lifecycleTransformer: LifecycleTransformer<List<Beat>>) {
        // No token means the last page was already reached, so nothing is requested.
        if (mPaginationHandler.continuationToken == null) return

        val observable = requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
        // Kept for disposal by loadResults and also added to the composite so it ends with the
        // presenter.
        mLoadMoreDisposable = observable.subscribe({ beats ->
            if (isViewAttached) {
                mvpView?.displayMoreBeats(beats)
                if (mPaginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }
        }, {
            if (isViewAttached) {
                // On failure the loading row is removed while the beats already shown stay in
                // place.
                mvpView?.removeLoadingItem()
                if (it is TalrevanApiHelper.RXHttpException) {
                    it.talrevanApiError.code
                } else if (it is UnknownHostException) {
                    mvpView?.showInternetError()
                }
            }
            TalrevanLog.addLog(it)
        }).also { compositeDisposable.add(it) }
    }

    private fun subscribeToBeatBus() {
        // The bus subscription is made on the first non-empty result and reused by later loads
        // until it is disposed.
        if (mBeatBusSubscription?.isDisposed != false) {
            val beatBus = BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            mBeatBusSubscription = beatBus.subscribe({ event ->
                when (event.event) {
                    0 -> {
                        // Updating the beat
                        event.beat?.let {
                            mvpView?.updateBeat(it)
                        }
                    }
                    1 -> {
                        // Removing the beat from the view
                        event.beatId?.let {
                            mvpView?.deleteBeat(it)
                        }
                    }
                }
            }, { TalrevanLog.addLog(it) })
            compositeDisposable.add(mBeatBusSubscription!!)
        }
    }

    fun logSearchBeatClicked(beat: Beat) {
        // The single flag picks between the track and beat click events.
        if (beat.single) {
            mAnalyticsManager.logSearchTrackClicked(beat.id)
        } else {
            mAnalyticsManager.logSearchBeatClicked(beat.id)
        }
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(AnalyticsConstants.Origin.SEARCH_PAGE)
    }

    fun logBeatPlay(context: Context, beat: Beat, auto: Boolean) {
        mAnalyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.SEARCH_PAGE, AnalyticsConstants.PlayerFormat.MINI, auto)
        mAnalyticsManager.logBeatListened(context, beat.id)
    }

    /**
     * Hands the player a new PaginationHandler holding the current token, so the player's paging
     * does not advance this presenter's handler.
     */
    fun getPlayerRequestInfo(): PlayerRequestInfo {
        return PlayerRequestInfo(PlayerListType.SEARCH_BEATS,
                PaginationHandler().apply { continuationToken = mPaginationHandler.continuationToken },
                beatQuery)
    }

    fun getPlayerContext(): String {
        // A null singles flag counts as beats, not tracks.
        return if (beatQuery.singles == true) {
            TRACK_PLAYER_CONTEXT_TAG + beatQuery
        } else {
            BEAT_PLAYER_CONTEXT_TAG + beatQuery
        }
    }

    /**
     * The click is logged even when the filter screen cannot open, which is the case until both
     * facet sets have been stored.
     */
    fun prepareAndLaunchFilter() {
        logSearchFiltersClicked()
        if (initialFacets != null && currentFacets != null) {
            mvpView?.openBeatFilters(initialFacets!!, currentFacets!!, beatQuery)
        }
    }

    private fun logSearchFiltersClicked() {
        mAnalyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.SEARCH_PAGE)
    }
}
