/*
 * Drives a user search screen: setQuery stores the query, loadResults starts a first-page search
 * or shows an empty list, and loadMoreResults asks for further pages with the same
 * PaginationHandler token. Both paths keep their request in searchSubscribe. A new search disposes
 * the previous request, and paging waits until the previous request has settled. Results and
 * errors go to the view on the main thread.
 */
package com.talrevan.ui.arena.search.user

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.IProfileBase
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ArenaSearchUserPresenter @Inject constructor(private val mUserManager: UserManager,
												   private val mAnalyticsManager: AnalyticsManager) : BasePresenter<ArenaSearchUsersMvpView>() {

	/**
	 * Holds the current request. loadResults disposes it, and loadMoreResults checks whether it is
	 * still active.
	 */
	private var searchSubscribe: Disposable? = null

	private val mPaginationHandler = PaginationHandler()

	private var mQueryText: String = ""

	fun setQuery(query: String) {
		mQueryText = query
	}

	fun loadResults(lifecycleTransformer: LifecycleTransformer<List<IProfileBase>>) {
		// Disposing first stops a slower response from an earlier query from reaching the view
		// after the new search starts.
		searchSubscribe?.dispose()
		// A query of only spaces counts as blank, so it also shows an empty list.
		if (mQueryText.isNotBlank()) {
			// search
			getSearchResults(lifecycleTransformer)
		} else {
			// query = empty: show an empty list
			mvpView?.displayUserList(arrayListOf())
		}
	}

	fun loadMoreResults(lifecycleTransformer: LifecycleTransformer<List<IProfileBase>>) {
		// A request still in flight is left to finish, so a new page is only requested
		// after the last one has settled.
		if (searchSubscribe?.isDisposed == false) {
			return
		}
		if (mQueryText.isNotBlank()) {
			// if query exists then search
			// else do nothing
			getMoreSearchResults(lifecycleTransformer)
		}
	}

	private fun getSearchResults(transformer: LifecycleTransformer<List<IProfileBase>>) {
		// Resetting the token makes this a first-page request for the current query.
		mPaginationHandler.resetToken()
		mvpView?.showSkeleton()
		// the timer keeps the skeleton visible for at least 300 ms
		searchSubscribe = Maybe.zip(mUserManager.searchUsers(mPaginationHandler, mQueryText), Maybe.timer(300, TimeUnit.MILLISECONDS),
				BiFunction { trendingUsers: List<IProfileBase>, _: Long -> trendingUsers })
				.compose(transformer)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					if (it.isEmpty()) {
						mvpView?.displayEmpty()
					} else {
						mvpView?.displayUserList(it)
						// A non-null token after the response means more pages remain, so a
						// loading row is appended after the list.
						if (mPaginationHandler.continuationToken != null) {
							mvpView?.addLoadingItem()
						}
					}
				}, {
					TalrevanLog.addLog(it)
					mvpView?.showLoadError()
					// Every failure shows the load error. A host lookup failure also shows the
					// no-internet message.
					if (it is UnknownHostException) {
						mvpView?.showNoInternetError()
					}
				})
	}

	private fun getMoreSearchResults(transformer: LifecycleTransformer<List<IProfileBase>>) {
		// A null token means there are no more pages, so no request is made.
		if (mPaginationHandler.continuationToken == null) {
			return
		}
		searchSubscribe = mUserManager.searchUsers(mPaginationHandler, mQueryText)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(transformer)
				.subscribe({
					mvpView?.displayMoreUserList(it)
					if (mPaginationHandler.continuationToken != null) {
						mvpView?.addLoadingItem()
					}
				}, {
					TalrevanLog.addLog(it)
					// On a paging failure only the loading row is removed, and the results already
					// shown stay.
					mvpView?.removeLoadingItem()
					if (it is UnknownHostException) {
						mvpView?.showNoInternetError()
					}
				})
	}

	fun logSearchUserClicked(userId: String) {
		mAnalyticsManager.logSearchProfileClicked(userId)
	}

	fun logSearchUserSubscribed(userId: String) {
	}

	fun logSearchUserUnsubscribed(userId: String) {
	}
}
