package com.talrevan.ui.arena.performers

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Profile
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

/**
 * Class PerformersPresenter
 * This class is the presenter for the performers page of the arena
 */
class PerformersPresenter @Inject constructor(private val mUserManager: UserManager,
                                              private val mAnalyticsManager: AnalyticsManager)
    : BasePresenter<PerformersMvpView>() {

    private val mPaginationHandler = PaginationHandler()
    private var locale = Locale.getDefault()
    private var mLoadMoreDisposable: Disposable? = null

    /**
     * method setLocale
     * This method sets locale
     */
    fun setLocale(locale: Locale?) {
        this.locale = locale
    }

    /**
     * method loadPerformers
     * This methods loads Performers
     */
    fun loadPerformers() {
        getMvpView()?.showSkeleton()
        // Clearing the token first makes this request start again from the first page, because the
        // handler is shared with loadMorePerformers.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        // The view callbacks below must run on the main thread.
        val maybePerformersList: Maybe<List<Profile>> = mUserManager.getPerformers(locale, mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybePerformersList.subscribe(
                { profiles ->
                    getMvpView()?.displayUserList(profiles)
                    // The loading item is added only while a continuation token remains, so the
                    // list shows it only when another page can follow.
                    if (mPaginationHandler.continuationToken != null) getMvpView()?.addLoadingItem()
                },
                { e ->
                    TalrevanLog.addLog(e)
                    getMvpView()?.showLoadError()
                    // An unresolvable host usually means there is no network, so the internet
                    // error is shown in addition to the load error.
                    if (e is UnknownHostException) getMvpView()?.internetError()
                }))
    }

    /**
     * method loadMorePerformers
     * this method loads more Performers
     */
    fun loadMorePerformers() {
        // A null token means there is no further page, so nothing is requested and the loading
        // item is left as it is.
        if (mPaginationHandler.continuationToken == null) return
        val maybePerformersList: Maybe<List<Profile>> = mUserManager.getPerformers(locale, mPaginationHandler)
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybePerformersList.subscribe(
                { profiles ->
                    getMvpView()?.displayMoreUserList(profiles)
                    if (mPaginationHandler.continuationToken != null) getMvpView()?.addLoadingItem()
                    },
                { e ->
                    TalrevanLog.addLog(e)
                    // Items already shown stay on screen, and only the loading item is removed.
                    getMvpView()?.removeLoadingItem()
                    if (e is UnknownHostException) getMvpView()?.internetError()
                }).also { mLoadMoreDisposable = it })
    }

    /**
     * Method logArenaPerformersPageProfile
     *
     * Logs clicking on a profile
     *
     * @param performerId The ID of the performer that is being clicked
     */
    fun logArenaPerformersPageProfile(performerId: String?) {
        mAnalyticsManager.logArenaPerformersPageProfile(performerId)
    }

    /**
     * Method logArenaPerformersPageSubscribe
     *
     * Logs subscribing to a profile
     *
     * @param performerId The ID of the performer that is being subscribed to
     */
    fun logArenaPerformersPageSubscribe(performerId: String?) {
        mAnalyticsManager.logArenaPerformersPageSubscribe(performerId)
    }

    /**
     * Method logArenaPerformersPageUnsubscribe
     *
     * Logs unsubscribing from a profile
     *
     * @param performerId The ID of the performer that is being unsubscribed from
     */
    fun logArenaPerformersPageUnsubscribe(performerId: String?) {
        mAnalyticsManager.logArenaPerformersPageUnsubscribe(performerId)
    }
}
