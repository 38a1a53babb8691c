/*
 * Loads a user's beats page by page through one shared BeatQuery and PaginationHandler, and pushes
 * the list, empty, error and loading states to the attached view. setUserId must run before
 * loading so the query targets that beatmaker and, for the current user, includes private beats.
 * Each search response records facets: initialFacets keeps the last unfiltered set and
 * currentFacets the latest, and the filter screen opens only when both exist. After the first
 * successful load, a bus subscription applies beat updates, deletions and creations until
 * detachView disposes it.
 */
package com.talrevan.ui.profile.beats

import android.content.Context

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.beatfacet.Facets
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatEvent
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.profile.BaseProfilePresenter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException

import javax.inject.Inject

class BeatsProfilePresenter @Inject constructor(private val mContext : Context,
                                                private val mBeatsDataManager : BeatsDataManager,
												private val mAnalyticsManager: AnalyticsManager) : BasePresenter<BeatsProfileMvpView>() {
	/**
	 * Holds the continuation token that each search sends and refreshes; loadMoreProfileBeats
	 * stops once it is null.
	 */
	private val paginationHandler = PaginationHandler()
	/**
	 * A single mutable query is shared by every search, the player request info and the player
	 * context tag, so user and filter changes affect all of them.
	 */
	private val beatQuery = BeatQuery()
	private var isMe = false
	private var userId : String? = null
	private var beatBusSubscription: Disposable? = null
	private var origin: String? = null

	//used to detect if filters are available on facets
	private var initialFacets : Facets? = null
	private var currentFacets : Facets? = null


	fun getUserId(): String? {
		return userId
	}

	fun isMe(): Boolean {
		return isMe
	}

	fun getOrigin(): String? {
		return origin
	}

	/**
	 * Reads isMe, so call this after setUserId or the origin stays on the other-profile value.
	 */
	fun generateOrigin(){
		origin = if(isMe) AnalyticsConstants.Origin.MY_PROFILE_PAGE else AnalyticsConstants.Origin.PROFILE_PAGE
	}

	fun setUserId(userId : String) {
		beatQuery.beatmakerId = userId
		this.userId = userId

		if (UserManager.isMe(userId)) {
			isMe = true

			//override the default value to also show private beats
			beatQuery.enabledOnly = false
		}
	}

	fun setIsTrack(isTrack : Boolean){
		beatQuery.singles = isTrack
	}

	fun updateQuery(query: BeatQuery){
		beatQuery.updateFilters(query)
		displayFiltersCount()
	}

	private fun displayFiltersCount(){
		val filtersCount = beatQuery.checkedFiltersCount
		// A zero count clears the badge instead of showing 0.
		if(filtersCount == 0){
			mvpView?.resetFilterButtonCount()
		} else {
			mvpView?.displayFiltersCount(filtersCount)
		}
	}

	private fun requestObservable() : Maybe<List<Beat>> {
		return mBeatsDataManager.searchBeats(beatQuery, paginationHandler)
				.doOnSuccess {
					// don't save facets if there are filters
					if(!beatQuery.hasFilter()){
						initialFacets = it.facets
					}
					// After a filter is applied, initialFacets keeps the unfiltered set while
					// currentFacets holds the narrowed one.
					currentFacets = it.facets

				}.map {
					it.items
				}
	}

	fun loadBeatsProfile() {
		// Filters stay disabled while the request runs; success re-enables them only if facets
		// arrived.
		mvpView?.showEmptyListView(false)
		mvpView?.showSkeleton()
		mvpView?.enableFilterButton(false)

		compositeDisposable.add(requestObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ beats ->
					// at this point we need to set the ownerId property
					for (beat in beats) {
						beat.ownerId = userId
					}
					mvpView?.displayBeats(beats)

					// subscribe to bus
					subscribeToBeatBus()

					if (beats.isEmpty()) {
						mvpView?.showEmptyListView(true)
					}

					// A remaining token means more pages, so a loading row is appended for the
					// next request.
					if (paginationHandler.continuationToken != null) {
						mvpView?.addLoadingItem()
					}

					mvpView?.enableFilterButton(currentFacets != null)
				}) { e ->
					TalrevanLog.addLog(e)
					mvpView?.showLoadError()

					// host could not be resolved: report missing connection
					if (e is UnknownHostException) {
						mvpView?.internetError()
					}
				})
	}

	private fun subscribeToBeatBus() {
		// The null check keeps one bus subscription across refreshes.
		if (beatBusSubscription == null) {
			val busObservable = BeatsEventBus.listenOnEvents()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
			beatBusSubscription = busObservable.subscribe(
					{
						busEvent : BeatEvent ->
						// 0: beat updated, 1: beat deleted, 2: beat created
						when (busEvent.event) {
							0 -> mvpView?.updateBeat(busEvent.beat)
							1 -> mvpView?.deleteBeat(busEvent.beatId)
							// A created beat triggers a full reload from the first page rather
							// than an insertion.
							2 -> refreshBeatsProfile()
						}
					}) { throwable -> TalrevanLog.addLog(throwable) }
		}
	}

	fun refreshBeatsProfile() {
		// Clearing the token makes the next search start from the first page.
		paginationHandler.resetToken()
		loadBeatsProfile()
	}

	fun loadMoreProfileBeats() {
		// With no token the last page has already been loaded, so nothing is requested.
		if (paginationHandler.continuationToken == null) {
			return
		}

		compositeDisposable.add(requestObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ beats ->
					mvpView?.displayMoreBeats(beats)

					if (paginationHandler.continuationToken != null) {
						mvpView?.addLoadingItem()
					}
				}) { e ->
					TalrevanLog.addLog(e)
					// On failure only the loading row is removed, and the beats already shown stay
					// in place.
					mvpView?.removeLoadingItem()

					// host could not be resolved: report missing connection
					if (e is UnknownHostException) {
						mvpView?.internetError()
					}
				})
	}

	//AnalyticsManager events
	fun logProfilePageBeatsOpen(beat : Beat){
		// Own and other profiles log separate analytics events; only the other-profile event
		// carries userId.
		if(isMe){
			mAnalyticsManager.logWamBeatsPageBeatOpen(beat)
		} else {
			mAnalyticsManager.logProfileBeatsPageBeatOpen(beat, userId)
		}
	}

	fun logBeatValid(beat : Beat?){
		mAnalyticsManager.logBeatValid(origin, beat)
	}

	fun logBeatPlay(context: Context?, beat : Beat, isSingle : Boolean){
		mAnalyticsManager.logBeatPlayed(beat, origin, AnalyticsConstants.PlayerFormat.MINI, isSingle)
		mAnalyticsManager.logBeatListened(context, beat.id)
	}

	fun getPlayerRequestInfo(): PlayerRequestInfo {
		// A fresh handler copies the current token, so the player can keep paging without moving
		// this presenter's position.
		val beatsPaginationHandler = PaginationHandler()
		beatsPaginationHandler.setContinuationToken(paginationHandler.continuationToken)
		return PlayerRequestInfo(PlayerListType.SEARCH_BEATS, beatsPaginationHandler, beatQuery)
	}

	fun getBeatPlayerContext(): String {
		return BaseProfilePresenter.BEAT_PLAYER_CONTEXT_TAG + beatQuery
	}

	override fun detachView() {
		// The bus subscription is disposed here because it is held outside compositeDisposable.
		beatBusSubscription?.dispose()
		super.detachView()
	}

	fun prepareAndLaunchFilter(){
		logSearchFiltersClicked()

		// The click is logged even when no load has yet produced both facet sets and nothing
		// opens.
		if(initialFacets != null && currentFacets != null) {
			mvpView?.openBeatFilters(initialFacets!!, currentFacets!!, beatQuery)
		}
	}

	private fun logSearchFiltersClicked(){
		mAnalyticsManager.logSearchFiltersClicked(origin)
	}
}
