/*
 * Drives a paged beat list for one mode: category, beatmaker, best tracks, latest tracks or free
 * search. loadResults fetches the first page and loadMoreResults appends later pages; both share
 * one PaginationHandler whose continuation token marks the next page. Search responses also record
 * facets, which the filter screen needs before it can open. A preset query is applied only after a
 * first unfiltered search, so the unfiltered facets are captured first. After the first non-empty
 * load, the presenter listens on the beat event bus until detachView.
 */
package com.talrevan.ui.arena.arenabeats

import android.content.Context
import android.text.TextUtils
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

class ArenaBeatListPresenter @Inject constructor(private val mBeatsDataManager: BeatsDataManager, private val analyticsManager: AnalyticsManager) : BasePresenter<ArenaBeatListMvpView> () {

    /**
     * Shared by loadResults, loadMoreResults and getPlayerRequestInfo; resetToken makes the next
     * request start again at the first page.
     */
    private val paginationHandler = PaginationHandler()
    private var beatBusSubscription: Disposable? = null
    private var mLoadMoreDisposable: Disposable? = null

    /**
     * Nullable flags tested with == true, so null means the mode is off; every check tests top
     * tracks before latest tracks.
     */
    private var isTopTracks: Boolean? = null
    private var isLatestTracks: Boolean? = null

    private var initialFacets : Facets? = null //facets of the unfiltered search
    /**
     * Facets of the most recent search, filtered or not; stays null until a search succeeds, which
     * keeps the filter button disabled.
     */
    private var currentFacets : Facets?= null
    /**
     * Held until the first loadResults finishes, then merged into beatQuery and cleared.
     */
    private var presetBeatQuery : BeatQuery? = null
    private val beatQuery = BeatQuery()
    private var titleText : String? = null
    private var locale : Locale = Locale.getDefault()

    fun bindBeatQuery(query : BeatQuery) {
        this.presetBeatQuery = query
        // Counted up front so the filter badge appears before any results load.
        presetBeatQuery!!.generateFiltersCount()
        displayFiltersCount(presetBeatQuery!!)
    }

    fun bindBeatCategory(categoryId: String?, titleText: String?) {
        this.beatQuery.categoryId = categoryId
        this.titleText = titleText
        generateTitle()
        loadResults()
    }

    fun bindBeatmaker(beatmakerId: String?, titleText: String?) {
        this.beatQuery.beatmakerId = beatmakerId
        this.titleText = titleText
        generateTitle()
        loadResults()
    }

    /**
     * Resolves the slug asynchronously, then hands off to bindBeatCategory, so the title and the
     * load wait for the category; failures are only logged.
     */
    fun bindBeatCategorySlug(slug: String?) {
        compositeDisposable.add(mBeatsDataManager.getBeatCategoryBySlug(slug)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    bindBeatCategory(it.id, it.name)
                },{TalrevanLog.addLog(it)}))
    }

    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    fun bindBestTracks(){
        this.beatQuery.singles = true
        this.isTopTracks = true
        generateTitle()
        loadResults()
    }

    fun bindLatestTracks(){
        this.beatQuery.singles = true
        this.isLatestTracks = true
        generateTitle()
        loadResults()
    }


    /**
     * Priority order: explicit titleText, then best tracks, then latest tracks, then category id;
     * with none of these set, no title is shown.
     */
    fun generateTitle() {
        if(!TextUtils.isEmpty(titleText)){
            mvpView?.showTitle(titleText!!)
        }else{
            if(isTopTracks == true){
                mvpView?.showTitle(R.string.arena_tabs_best_track)
            }else if(isLatestTracks == true){
                mvpView?.showTitle(R.string.arena_tabs_latest_track)
            }else if(beatQuery.categoryId != null){ //if categories or user's beats
                // Ids starting with "$" map to local strings, and the backslash keeps Kotlin from
                // reading "$" as a template; for example "$new" shows the hot-week title, while
                // any other id is fetched from the network.
                when (beatQuery.categoryId) {
                    "\$latest" -> mvpView?.showTitle(R.string.arena_tabs_top_instrus)
                    "\$new" -> mvpView?.showTitle(R.string.commun_hot_week_beats)
                    "\$bestSellable" -> mvpView?.showTitle(R.string.arena_tabs_best_beats_to_buy)

                    else -> retrieveCategoryTitle()
                }
            }
        }
    }

    private fun retrieveCategoryTitle() {
        //else retrieve the category with categoryId
        compositeDisposable.add(mBeatsDataManager.getBeatCategory(beatQuery.categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ mvpView?.showTitle(it.name?:"") },
                        {TalrevanLog.addLog(it)}))
    }

    fun setQuery(query: String) {
        // Retyping the same text keeps the current filters; neither branch reloads results.
        if(query != beatQuery.q){
            beatQuery.clearFilterParams()  //a new query clears all filter params
            this.beatQuery.q = query
            displayFiltersCount(beatQuery)
        }
    }

    /**
     * Only merges filters and refreshes the badge; a caller must run loadResults to apply them.
     */
    fun updateQuery(query : BeatQuery?) {
        beatQuery.updateFilters(query)
        displayFiltersCount(beatQuery)
    }

    private fun displayFiltersCount(query: BeatQuery) {
        val n = query.checkedFiltersCount
        if(n == 0){
            mvpView?.resetFilterButtonCount()
        }else{
            mvpView?.displayFiltersCount(n)
        }
    }

    /**
     * In search mode, doOnSuccess stores facets before the response is reduced to its items.
     * initialFacets is updated only while no filter is active, so it keeps the unfiltered facet
     * set. The track modes never touch either facet field.
     */
    private fun requestObservable(): Maybe<List<Beat>>{
        return when {
            isTopTracks == true -> mBeatsDataManager.getBestTracks(locale, paginationHandler)
            isLatestTracks == true -> mBeatsDataManager.getLatestTracks(locale, paginationHandler)
            else -> mBeatsDataManager.searchBeats(beatQuery, paginationHandler )
                    .doOnSuccess {
                        if(!beatQuery.hasFilter()){
                            initialFacets = it.facets
                        }
                        currentFacets = it.facets
                    }
                    .map { it.items }
        }
    }

    fun loadResults() {

        // Cancels an in-flight page append so it cannot land on the fresh list; the token reset
        // starts the request at page one.
        mLoadMoreDisposable?.dispose()
        paginationHandler.resetToken()
        mvpView?.showSkeleton()
        mvpView?.enableFilterButton(false)

        compositeDisposable.add(requestObservable()
                .flatMap { results ->
                    if(presetBeatQuery != null){
                        // The first request ran without the preset filters and so filled
                        // initialFacets; the token is reset, the preset merged, and a second
                        // request returns the filtered page. Setting the preset to null makes
                        // later loads skip this branch.
                        paginationHandler.resetToken()
                        beatQuery.updateFilters(presetBeatQuery)
                        presetBeatQuery = null
                        requestObservable()

                    }else{
                        return@flatMap Maybe.just(results)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ activeList ->
                    if (activeList.isEmpty()){
                        mvpView?.showEmptyListView()
                    }else{
                        mvpView?.showBeats(activeList)
                        // Subscribing only once rows exist; the method itself prevents a second
                        // subscription.
                        subscribeToBeatBus()

                        // A trailing loading row is added only when the server reported another
                        // page.
                        if(paginationHandler.continuationToken != null){
                            mvpView?.addLoadingItem()
                        }
                    }

                    // Runs for empty and non-empty lists alike; the button is enabled only if a
                    // search has produced facets.
                    mvpView?.enableFilterButton(currentFacets != null)
                },
                {
                    TalrevanLog.addLog(it)
                    mvpView?.showLoadError()
                    // A DNS failure gets the internet message on top of the generic load error.
                    if (it is UnknownHostException) {
                        mvpView?.showInternetError()
                    }
                }))
    }

    fun loadMoreResults() {
        // A null token means either the last page was reached or nothing has loaded yet.
        if((paginationHandler.continuationToken == null)){
            return
        }
        // Kept in mLoadMoreDisposable as well as the composite, so loadResults can cancel just
        // this request.
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({beats  ->

                    mvpView?.addBeats(beats)
                    if(paginationHandler.continuationToken != null){
                        mvpView?.addLoadingItem()
                    }
                },
                        { it ->
                            TalrevanLog.addLog(it)
                            // On failure, the loading row is removed so the list does not show a
                            // spinner forever.
                            mvpView?.removeLoadingItem()
                            if (it is UnknownHostException) {
                                mvpView?.showInternetError()
                            }
                        }).also { mLoadMoreDisposable = it })
    }

    fun subscribeToBeatBus() {
        // The null check keeps a single subscription; detachView resets the field so a reattached
        // view subscribes again.
        if (beatBusSubscription == null) {
            beatBusSubscription = BeatsEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ busEvent ->
                        when (busEvent.event) {
                            // Event code 0 replaces the beat in place, code 1 removes it by id,
                            // and any other code is ignored.
                            0 -> { // beat updated
                                mvpView?.updateBeat(busEvent.beat!!)
                            }
                            1 -> mvpView?.deleteBeat(busEvent.beat!!.id ?: "") // beat removed
                        }
                    }, {TalrevanLog.addLog(it)})
        }
    }

    fun logBeatValid(beat:Beat?) {
        analyticsManager.logBeatValid(AnalyticsConstants.Origin.ARENA_BEATS_PAGE, beat)
    }

    fun logBeatPlay(context: Context?, beat: Beat, isPlaying: Boolean) {
        analyticsManager.logBeatPlayed(beat, AnalyticsConstants.Origin.ARENA_BEATS_PAGE,
                AnalyticsConstants.PlayerFormat.MINI, isPlaying)
        analyticsManager.logBeatListened(context, beat.id)
    }

    fun getPlayerRequestInfo(): PlayerRequestInfo {
        // A separate handler seeded with the current token, so paging done by the player never
        // advances this list's handler.
        val pg = PaginationHandler()
        pg.continuationToken = paginationHandler.continuationToken
        return if(isTopTracks == true){
            PlayerRequestInfo(PlayerListType.TOP_SINGLES, pg, locale)
        }else if(isLatestTracks == true){
            PlayerRequestInfo(PlayerListType.LATEST_SINGLES, pg, locale)
        }else{
            PlayerRequestInfo(PlayerListType.SEARCH_BEATS, pg, beatQuery)
        }
    }

    /**
     * Key that identifies the list: locale for the track modes, and the query's string form for
     * searches.
     */
    fun getPlayerContext(): String {
        return if(isTopTracks == true){
            "arena_tracks$locale"
        }else if(isLatestTracks == true){
            "arena_latest_tracks$locale"
        }else{
            "arena_beats$beatQuery"
        }
    }

    //----------- life cycle ------------------

    override fun detachView() {
        // Nulling after dispose lets subscribeToBeatBus create a new subscription on the next
        // load.
        beatBusSubscription?.dispose()
        beatBusSubscription = null
        super.detachView()
    }

    fun prepareAndLaunchFilter() {
        logSearchFiltersClicked()
        // The click is always logged, but the filters open only when both an unfiltered search and
        // a latest search have returned facets.
        if(initialFacets != null && currentFacets != null){
            mvpView?.openBeatFilters(initialFacets!!, currentFacets!!, beatQuery)
        }
    }

    private fun logSearchFiltersClicked() {
        analyticsManager.logSearchFiltersClicked(AnalyticsConstants.Origin.ARENA_BEATS_PAGE)
    }


}
