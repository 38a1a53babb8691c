/*
 * Drives the opponent picker. With an empty query it shows recent and suggested profiles and
 * caches them; with a query it pages through search results. Each new load disposes any running
 * request first. Loading more runs only when no request is active and the relevant pagination
 * handler still holds a continuation token. Results are observed on the Android main thread and
 * sent to the view through null-safe calls, so they are dropped when no view is attached.
 */
package com.talrevan.ui.studio.opponentlist

import android.text.TextUtils
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.Profile
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.studio.StudioInteractor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.net.UnknownHostException
import javax.inject.Inject

class OpponentListPresenter @Inject constructor(
    private val mStudioInteractor: StudioInteractor,
    private val mBattleManager: BattleManager
) : BasePresenter<OpponentListMvpView>() {

    /**
     * Pagination state for search results, reset at the start of every new query.
     */
    private val mPaginationHandler = PaginationHandler()
    /**
     * Pagination state kept apart from search so that paging suggestions and paging searches never
     * overwrite each other's token.
     */
    private val mSuggestionPaginationHandler = PaginationHandler()
    private var mQueryText: String? = null

    /**
     * Stays undisposed while a request is running, which loadMoreResults treats as a busy flag.
     */
    private var mSuggestionSubscribe: Disposable? = null
    private var mSearchSubscribe: Disposable? = null

    /**
     * Once this list is non-empty, later empty-query loads redisplay the cache without a network
     * call; an empty first page leaves it empty, so the next load fetches again.
     */
    private val mCachedSuggestedProfiles = mutableListOf<Profile>()
    private val mCachedRecentProfiles = mutableListOf<Profile>()

    fun bindOpponent(opponent: Profile) {
        // Throws if no profile is cached for the current user.
        val objectId = UserManager.getMyCachedProfile()!!.profile
        mStudioInteractor.setMediaProcessingOpponents(objectId, opponent.profile)
    }

    fun onSearch(text: String?) {
        // Clears any earlier "no results" text before the new query's results arrive.
        mvpView?.showEmptyListText(false)
        mQueryText = text
        loadResults()
    }

    fun loadResults() {
        // Disposing both requests stops results for an old query from reaching the view after the
        // query has changed.
        mSuggestionSubscribe?.dispose()
        mSearchSubscribe?.dispose()

        if (TextUtils.isEmpty(mQueryText)) {
            loadRecentAndSuggestedOpponentList()
        } else {
            getSearchResults()
        }
    }

    fun loadMoreResults() {
        // Returns while either request is still in flight, so repeated scroll triggers do not
        // fetch the same page twice.
        if (mSuggestionSubscribe?.isDisposed == false || mSearchSubscribe?.isDisposed == false) return
        mSuggestionSubscribe?.dispose()
        mSearchSubscribe?.dispose()

        if (TextUtils.isEmpty(mQueryText)) {
            loadMoreRecentAndSuggestedOpponentList()
        } else {
            getMoreSearchResults()
        }
    }

    private fun loadRecentAndSuggestedOpponentList() {
        if (mCachedSuggestedProfiles.isEmpty()) {
            // Restarts suggestions from the first page because the cache is empty.
            mSuggestionPaginationHandler.resetToken()
            // The recent list here is a fixed empty list, so the zip completes when the
            // suggestions request does.
            val recentRequest = Maybe.just(mutableListOf<Profile>())
            val suggestedRequest = mBattleManager.getSuggestedChallengers(mSuggestionPaginationHandler)
            // The zip fills both caches; its Boolean result only signals completion and is not
            // read.
            mSuggestionSubscribe = Maybe.zip(recentRequest, suggestedRequest, BiFunction<List<Profile>, List<Profile>, Boolean> { recentProfiles, suggestedProfiles ->
                mCachedRecentProfiles.addAll(recentProfiles)
                mCachedSuggestedProfiles.addAll(suggestedProfiles)
                true
            }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                mvpView?.showOpponents(mCachedRecentProfiles, mCachedSuggestedProfiles)
                // The loading footer is added only when the server reported more pages.
                if (mSuggestionPaginationHandler.continuationToken != null) mvpView?.addSuggestedLoadingItem()
            }, {
                if (it is TalrevanApiHelper.RXHttpException) {
                    val talrevanApiError = it.talrevanApiError
                    talrevanApiError.code
                } else if (it is UnknownHostException) {
                    mvpView?.showInternetError()
                }
                TalrevanLog.addLog(it)
            })
        } else {
            mvpView?.showOpponents(mCachedRecentProfiles, mCachedSuggestedProfiles)
        }
    }

    private fun loadMoreRecentAndSuggestedOpponentList() {
        // A null token means the last page of suggestions has already been loaded.
        if (mSuggestionPaginationHandler.continuationToken == null) return
        mSuggestionSubscribe = mBattleManager.getSuggestedChallengers(mSuggestionPaginationHandler).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Appending to the cache lets a later empty query redisplay every page loaded so far.
            mCachedSuggestedProfiles.addAll(it)
            mvpView?.addOpponents(it)
            if (mSuggestionPaginationHandler.continuationToken != null) mvpView?.addSuggestedLoadingItem()
        }, {
            // Removes the footer on failure so the list does not show a spinner that never
            // finishes.
            mvpView?.removeSuggestedLoadingItem()
            if (it is TalrevanApiHelper.RXHttpException) {
                val talrevanApiError = it.talrevanApiError
                talrevanApiError.code
            } else if (it is UnknownHostException) {
                mvpView?.showInternetError()
            }
            TalrevanLog.addLog(it)
        })
    }

    private fun getSearchResults() {
        mvpView?.showProgressBar(true)
        // Each new query starts from the first page.
        mPaginationHandler.resetToken()
        mSearchSubscribe = mBattleManager.searchBattleChallengers(mPaginationHandler, mQueryText).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mvpView?.showProgressBar(false)
            mvpView?.showSearchResults(it)
            if (mPaginationHandler.continuationToken != null) mvpView?.addSearchLoadingItem()
            if (it.isEmpty()) mvpView?.showEmptyListText(true)
        }, {
            TalrevanLog.addLog(it)
            mvpView?.showProgressBar(false)
            if (it is UnknownHostException) mvpView?.showInternetError()
        })
    }

    private fun getMoreSearchResults() {
        // Nothing more to fetch once the last search page has arrived.
        if (mPaginationHandler.continuationToken == null) return
        mSearchSubscribe = mBattleManager.searchBattleChallengers(mPaginationHandler, mQueryText).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mvpView?.showMoreSearchResults(it)
            if (mPaginationHandler.continuationToken != null) mvpView?.addSearchLoadingItem()
        }, {
            TalrevanLog.addLog(it)
            mvpView?.removeSearchLoadingItem()
            if (it is UnknownHostException) mvpView?.showInternetError()
        })
    }

    /**
     * Returns false and closes the studio when the interactor has no media processing; callers
     * should stop when it does.
     */
    fun checkMediaProcessingValid(): Boolean {
        if (mStudioInteractor.mediaProcessing == null) {
            TalrevanLog.addLog("media processing null (" + OpponentListPresenter::class.java.simpleName + ")")
            mvpView?.closeStudio()
            return false
        }
        return true
    }

}
