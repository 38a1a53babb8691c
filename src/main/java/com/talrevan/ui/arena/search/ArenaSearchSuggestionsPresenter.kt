/*
 * Presenter for a search suggestions screen that reads, saves and clears search history through
 * PrefsManager, loads suggested users page by page from UserManager, and forwards user actions to
 * AnalyticsManager. Both suggestion loads share one PaginationHandler: loadSuggestedUsers resets
 * it, and loadMoreSuggestedUsers returns early while its continuation token is null. Results are
 * handled on the main thread, and each view update is skipped when no view is attached.
 */
package com.talrevan.ui.arena.search

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ArenaSearchSuggestionsPresenter @Inject constructor(
        private val mAnalyticsManager: AnalyticsManager,
        private val mUserManager: UserManager
) : BasePresenter<ArenaSearchSuggestionsMvpView>() {

    /**
     * Shared by the first-page and next-page loads; its continuation token decides whether another
     * page is fetched and whether a loading row is added.
     */
    private val mPaginationHandler = PaginationHandler()

    fun loadSearchHistories(lifecycleTransformer: LifecycleTransformer<Boolean>) {
        // The boolean only carries the lifecycle transformer; the preferences read runs on the io
        // scheduler and the result is handled on the main thread.
        Single.just(true)
                .compose(lifecycleTransformer)
                .observeOn(Schedulers.io())
                .map { PrefsManager.getSearchHistories() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    if (results.isNotEmpty()) {
                        mvpView?.displaySearchHistories(results)
                    } else {
                        // An empty history hides the section rather than showing an empty list.
                        mvpView?.hideSearchHistories()
                    }
                }, { e -> TalrevanLog.addLog(e) })
    }

    fun saveToSearchHistory(searchText: String) {
        PrefsManager.saveToSearchHistory(searchText)
    }

    fun clearSearchHistories() {
        PrefsManager.clearSearchHistory()
        // The view is hidden at once instead of reloading the now-empty history.
        mvpView?.hideSearchHistories()
    }

    fun loadSuggestedUsers(lifecycleTransformer: LifecycleTransformer<List<IProfileBase>>) {
        // Resetting first makes this load start again from the first page.
        mPaginationHandler.resetToken()

        // Zipping with a 300 ms timer delays delivery until at least 300 ms have passed, so a 100
        // ms response arrives at about 300 ms; if getSuggestions completes empty, neither callback
        // runs.
        Maybe.zip(
                mUserManager.getSuggestions(mPaginationHandler),
                Maybe.timer(300, TimeUnit.MILLISECONDS)) { one, _ -> one }
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fetchedUserList ->
                    mvpView?.displaySuggestedUserList(fetchedUserList)
                    // A non-null token after the fetch means another page exists, so a loading row
                    // is appended below the list.
                    if (mPaginationHandler.getContinuationToken() != null) {
                        mvpView?.addSuggestedUserLoadingItem()
                    }
                }, { e ->
                    TalrevanLog.addLog(e)
                    // Every failure shows the general load error, and an unknown host also shows
                    // the no-internet error.
                    mvpView?.showLoadError()
                    if (e is UnknownHostException) {
                        mvpView?.showNoInternetError()
                    }
                })
    }

    fun loadMoreSuggestedUsers(lifecycleTransformer: LifecycleTransformer<List<IProfileBase>>) {
        // A null token means no further page, so no request is made.
        if (mPaginationHandler.getContinuationToken() == null) {
            return
        }

        mUserManager.getSuggestions(mPaginationHandler)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fetchedSuggestionList ->
                    mvpView?.displayMoreUserList(fetchedSuggestionList)
                    if (mPaginationHandler.getContinuationToken() != null) {
                        mvpView?.addSuggestedUserLoadingItem()
                    }
                }, { e ->
                    mvpView?.removeSuggestedUserLoadingItem()
                    TalrevanLog.addLog(e)
                    if (e is UnknownHostException) {
                        mvpView?.showNoInternetError()
                    }
                })
    }
    // analytics
    
    fun logSearchCancelClicked() {
        mAnalyticsManager.logSearchCancelClicked()
    }

    fun logLastSearchedClicked(query: String) {
        mAnalyticsManager.logSearchLastSearchedClicked(query)
    }

    fun logLastSearchedCleared() {
        mAnalyticsManager.logSearchLastClear()
    }

    /**
     * The nullable id is passed on unchanged.
     */
    fun logSearchSuggestedClick(id: String?) {
        mAnalyticsManager.logSearchSuggestedClick(id)
    }

    fun logSearchSuggestedSubscribe(id: String?) {
        mAnalyticsManager.logSearchSuggestedSubscribe(id)
    }

    fun logSearchSuggestedUnSubscribe(id: String?) {
        mAnalyticsManager.logSearchSuggestedUnSubscribe(id)
    }

    fun logSearchInput(query: String) {
        mAnalyticsManager.logSearchInput(query)
    }

}
