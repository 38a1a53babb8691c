/*
 * Loads a user's contributors page by page for a ContributorsMvpView, using the top-by-coins or
 * recent-by-date query according to the bound flag. bindUserId and bindIsByDate must run before
 * any load. loadContributors resets the shared PaginationHandler and fills the list, while
 * loadMoreContributors reuses the same handler to append pages as long as its continuation token
 * is non-null. Results arrive on the main thread, and each subscription is added to
 * compositeDisposable.
 */
package com.talrevan.ui.contributors

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.SocialManager
import com.talrevan.models.quest.Contributor
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ContributorsPresenter @Inject constructor(private val socialManager:SocialManager,
                                                private val mAnalyticsManager:AnalyticsManager
) :
    BasePresenter<ContributorsMvpView>() {

    /**
     * One handler serves both load methods; after each response its continuationToken decides
     * whether another page is offered.
     */
    private val paginationHandler = PaginationHandler()

    private var userId: String? = null
    private var isByDate = false
    // set by bind methods
    fun bindUserId(userId:String) {
        this.userId = userId
    }
    fun bindIsByDate(isByDate:Boolean) {
        this.isByDate = isByDate
    }

    private fun requestObservable():Maybe<List<Contributor>> {
        if (isByDate) {
            // Both queries get PAGINATION_SIZE (25) and the shared handler; userId!! throws if
            // bindUserId was never called.
            return socialManager.getUsersRecentContributors(userId!!, PAGINATION_SIZE, paginationHandler)
        } else {
            return socialManager.getUsersTopContributors(userId!!, PAGINATION_SIZE, paginationHandler)
        }
    }

    fun loadContributors() {
        mvpView?.showSkeleton()
        // Reset before the request so that a refresh starts again at page one instead of
        // continuing after the last page fetched.
        paginationHandler.resetToken()

        val query = requestObservable()
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(query.subscribe({contributors ->
            mvpView?.displayContributors(contributors)
            // A token left after this response means another page can be requested, so a loading
            // footer is added.
            if (paginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }, {
            TalrevanLog.addLog(  it)
            mvpView?.showLoadError()
            if (it is UnknownHostException) {
                mvpView?.internetError()
            }
        }))
    }


    fun loadMoreContributors() {
        // A null token means no further page is known, so scroll events past the end send no
        // request.
        if (paginationHandler.continuationToken == null) return

        val query = requestObservable()
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(query.subscribe({contributors ->
            mvpView?.displayMoreContributors(contributors)
            if (paginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }, {
            TalrevanLog.addLog(  it)
            // On failure only the footer is removed, and rows already shown stay in the list.
            mvpView?.removeLoadingItem()
            if (it is UnknownHostException) {
                mvpView?.internetError()
            }
        }))
    }


    companion object {
        private const val PAGINATION_SIZE = 25
    }
}
