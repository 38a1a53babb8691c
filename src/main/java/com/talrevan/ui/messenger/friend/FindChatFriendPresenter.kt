/*
 * Loads the user's friends from UserManager page by page, filtered by an optional query, and
 * reports the outcome to the attached view. onSearch stores the query and restarts from the first
 * page. getSearchResults either resets the shared PaginationHandler or continues from its
 * continuation token. Each request is zipped with a 300 ms timer and delivered on the main thread.
 */
package com.talrevan.ui.messenger.friend

import android.text.TextUtils
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FindChatFriendPresenter @Inject constructor(private val mUserManager: UserManager) : BasePresenter<FindChatFriendMvpView>() {
    /**
     * Query used for every page fetch until the next onSearch; null or empty means the whole
     * friend list.
     */
    private var mQuery: String? = null
    private var mPaginationHandler: PaginationHandler = PaginationHandler()
    private var mSearchDisposable: Disposable? = null

    fun onSearch(query: String?) {
        // The list is hidden and the not-found message shown until results arrive; displayFriends
        // then hides the message again.
        mvpView?.showSearchResultEmpty()
        mvpView?.showList(false)
        mSearchDisposable?.dispose()
        mQuery = query
        getSearchResults(false)
    }

    fun getSearchResults(addToCurrentList: Boolean) {
        // A fresh load (false) resets the token; a page request (true) is dropped when the token
        // is null, meaning no further page.
        if (!addToCurrentList) {
            mvpView?.showSkeleton()
            mPaginationHandler.resetToken()
        } else {
            if (mPaginationHandler.continuationToken == null) {
                return
            }
        }

        val searchQueryObs =
            mUserManager.getMyFriends(mPaginationHandler, mQuery)

        // A fetch done in 100 ms still waits for the timer and arrives at 300 ms, while a 500 ms
        // fetch arrives at 500 ms; if the fetch completes without a value, zip completes without
        // emitting and neither callback runs.
        val delayObs: Maybe<Long> = Maybe.timer(300, TimeUnit.MILLISECONDS)

        // results are delivered no sooner than 300 ms
        mSearchDisposable = Maybe.zip(
            searchQueryObs,
            delayObs,
            BiFunction { profiles: List<Profile>, _: Long? ->
                profiles
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profiles: List<Profile> ->
                    mvpView?.displayFriends(
                        profiles,
                        addToCurrentList
                    )
                    // The loading row is added whenever the handler still holds a token after the
                    // fetch, marking that another page exists.
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                    // Empty states apply only to a fresh load; an empty extra page leaves the
                    // current list as it is.
                    if (profiles.isEmpty() && !addToCurrentList) {
                        if (TextUtils.isEmpty(mQuery)) {
                            mvpView?.showFriendsEmpty()
                        } else {
                            mvpView?.showSearchResultEmpty()
                        }
                    }
                },
                { throwable: Throwable? ->
                    TalrevanLog.addLog(throwable)
                    if (addToCurrentList) {
                        mvpView?.removeLoadingItem()
                    } else {
                        mvpView?.showLoadError()
                    }
                    // A host lookup failure also replaces the list with the offline message.
                    if (throwable is UnknownHostException) {
                        mvpView?.showInternetError()
                    }
                }
            )
    }

}
