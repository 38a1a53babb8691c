/*
 * Loads discover users page by page for DiscoverMvpView, keeping the paging position in one
 * PaginationHandler that every request shares. loadDiscoverUsers restarts from the first page.
 * loadMoreDiscoverUsers appends the next page only while a continuation token is present. After
 * each page, a non-null token adds a loading row to the view. The analytics methods only forward
 * user ids to AnalyticsManager.
 */
package com.talrevan.ui.arena.discover

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.util.Locale

import javax.inject.Inject

class DiscoverPresenter @Inject constructor(
    private val mUserManager: UserManager,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<DiscoverMvpView>() {
    private val mPaginationHandler: PaginationHandler = PaginationHandler()
    private var mLoadMoreDisposable: Disposable? = null
    /**
     * Passed to every request. setLocale may set it to null, and it is forwarded as is.
     */
    private var locale: Locale? = Locale.getDefault()

    fun setLocale(locale: Locale?) {
        this.locale = locale
    }

    fun loadDiscoverUsers() {
        mvpView?.showSkeleton()
        // The pending load-more is disposed and the token reset first, so a late next page cannot
        // be appended to the fresh list.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        compositeDisposable.add(
            mUserManager.getDiscoverUsers(locale, mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profiles ->
                    mvpView?.displayUserList(profiles)
                    if(mPaginationHandler.getContinuationToken()!=null) {
                        mvpView?.addLoadingItem()
                    }

                }) { error ->
                    TalrevanLog.addLog(error)
                    // A failed first load always shows the load error, and an unresolved host also
                    // reports the missing connection.
                    mvpView?.showLoadError()

                    if(error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                })
    }

    fun loadMoreDiscoverUsers() {
        // A null token means there is no further page, so calls made at the end of the list do
        // nothing.
        if(mPaginationHandler.getContinuationToken()==null) {return}
        compositeDisposable.add(
            mUserManager.getDiscoverUsers(locale, mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profiles ->
                    mvpView?.displayMoreUserList(profiles)
                    if(mPaginationHandler.getContinuationToken() != null) {
                        mvpView?.addLoadingItem()
                    }
                }) { error ->
                    TalrevanLog.addLog(error)
                    // Here a failure only removes the loading row and leaves the pages already
                    // shown.
                    mvpView?.removeLoadingItem()

                    if(error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }.also { mLoadMoreDisposable = it })
    }

    fun logArenaTopUserPageProfile(userId: String?){
        mAnalyticsManager.logArenaTopUserPageProfile(userId)
    }

    fun logArenaTopUserPageSubscribed(userId: String?){
        mAnalyticsManager.logArenaTopUserPageSubscribe(userId)
    }

    fun logArenaTopUserPageUnsubscribed(userId: String?){
        mAnalyticsManager.logArenaTopUserPageUnsubscribe(userId)
    }
}
