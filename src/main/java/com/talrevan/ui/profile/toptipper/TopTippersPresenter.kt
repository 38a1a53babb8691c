/*
 * Loads a user's tippers 25 at a time and pushes them to a TopTippersMvpView. loadTopTippers
 * restarts from the first page, while loadMoreTopTippers continues from the continuation token in
 * the shared PaginationHandler. Both need bindUserId first and deliver results on the main thread.
 * After each page, the view gets a loading row when a token remains.
 */
package com.talrevan.ui.profile.toptipper

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FinancialManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class TopTippersPresenter @Inject constructor(private val financialManager: FinancialManager, private val mAnalyticsManager: AnalyticsManager) : BasePresenter<TopTippersMvpView>() {

    /**
     * Shared by both loads; a non-null continuationToken after a response means another page can
     * be requested.
     */
    private val paginationHandler = PaginationHandler()
    private var userId: String? = null
    private var origin: String? = null

    fun bindUserId(userId: String) {
        this.userId = userId
    }

    fun generateOrigin() {
        // Chooses the analytics origin by whether the bound id belongs to the current user.
        this.origin = if (UserManager.isMe(userId)) AnalyticsConstants.Origin.MY_PROFILE_PAGE else AnalyticsConstants.Origin.PROFILE_PAGE
    }

    fun loadTopTippers() {
        userId?.let {
            mvpView?.showSkeleton()
            // Reset so the request fetches the first page rather than continuing an earlier one.
            paginationHandler.resetToken()
            val obs = financialManager.getTippers(it, "users", 25, paginationHandler)
                    .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(obs.subscribe({ tippers ->
                mvpView?.displayTippers(tippers)
                if (paginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }, { throwable ->
                TalrevanLog.addLog(throwable)
                // Clears the skeleton; the snackbar is added only when the host lookup fails.
                mvpView?.showLoadError()
                if (throwable is UnknownHostException) {
                    mvpView?.internetError()
                }
            }))
        }
    }

    fun loadMoreTopTippers() {
        // No token means the last page is already loaded, so scroll events past it are ignored.
        if (paginationHandler.continuationToken == null) return
        userId?.let {
            val obs = financialManager.getTippers(it, "users", 25, paginationHandler)
                    .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(obs.subscribe({ tippers ->
                mvpView?.displayMoreTippers(tippers)
                if (paginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }
            ) { throwable ->
                TalrevanLog.addLog(throwable)
                // Drops the loading row but keeps the rows already shown.
                mvpView?.removeLoadingItem()
                if (throwable is UnknownHostException) {
                    mvpView?.internetError()
                }
            })
        }
    }

}
