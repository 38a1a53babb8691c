/*
 * Loads paged user suggestions for an ExpandNetworkMvpView and forwards screen analytics tagged
 * with an origin. getSuggestedUsers either starts from the first page or appends the next one,
 * using one shared PaginationHandler whose continuation token decides whether more pages exist.
 * Results are delivered on the Android main thread. The subscription is kept in
 * compositeDisposable from BasePresenter. setOrigin should be called before the log methods,
 * otherwise they report a null origin.
 */
package com.talrevan.ui.arena.network

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ExpandNetworkPresenter @Inject constructor(
    private val mUserManager: UserManager,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ExpandNetworkMvpView>() {

    /**
     * Shared across calls, so a reset here restarts paging for the next getSuggestions request.
     */
    private val mPaginationHandler = PaginationHandler()
    private var mOrigin: String? = null

    fun getSuggestedUsers(addToCurrentList: Boolean) {
        // A fresh load shows the skeleton and clears the token; an append with no token left means
        // the last page was already reached, so nothing is requested.
        if (!addToCurrentList) {
            mvpView?.showSkeleton()
            mPaginationHandler.resetToken()
        } else if (mPaginationHandler.getContinuationToken() == null) {
            return
        }

        compositeDisposable.add(
            mUserManager.getSuggestions(mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        /* success */
                        mvpView?.displayUserList(it, addToCurrentList)
                        // A token still present after the response means another page can follow,
                        // so a loading row is appended for the next scroll.
                        if (mPaginationHandler.getContinuationToken() != null)
                            mvpView?.addLoadingItem()
                    },
                    {
                        /* failure */
                        TalrevanLog.addLog(it)
                        // A failed append only drops the loading row and keeps the current list,
                        // while a failed first load shows the error state.
                        if (addToCurrentList) mvpView?.removeLoadingItem()
                        else mvpView?.showLoadError()

                        // An unresolvable host, as with no network, adds the no-internet message
                        // on top of the error handling above.
                        if (it is UnknownHostException)
                            mvpView?.showNoInternetError()
                    }
                )
        )
    }

    /**
     * Stored and passed to every analytics call below; stays null until set.
     */
    fun setOrigin(origin: String?) {
        mOrigin = origin
    }

    fun logArenaEnlargeNetworkSubscribed(userId: String?) {
        mAnalyticsManager.logEnlargeNetworkSubscribed(userId, mOrigin)
    }

    fun logEnlargeNetworkInviteClicked() {
        mAnalyticsManager.logEnlargeNetworkInviteClicked(mOrigin)
    }

    fun logArenaEnlargeNetworkOpenPhonebook() {
        mAnalyticsManager.logArenaEnlargeNetworkOpenPhonebook(mOrigin)
    }

    fun logArenaEnlargeNetworkOpenFacebook() {
        mAnalyticsManager.logArenaEnlargeNetworkOpenFacebook(mOrigin)
    }

    fun logArenaEnlargeNetworkUnsubscribe(userId: String?) {
        mAnalyticsManager.logEnlargeNetworkUnsubscribed(userId, mOrigin)
    }
}
