/*
 * Loads the paged list of live battles for the ongoing-battles screen and forwards results, errors
 * and navigation to the attached view. A full load resets the pagination handler and replaces the
 * list. A load-more appends and runs only while the handler holds a continuation token. Both loads
 * go through the same request, so the handler's state decides which page is asked for. A footer
 * loading item is added only when a token remains after a result.
 */
package com.talrevan.ui.arena.ongoingbattles

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import javax.inject.Inject

class OngoingBattlePresenter @Inject constructor(
        private val mBattleDataManager: BattleManager,
        private val mAnalyticsManager: AnalyticsManager,
        private val mContentSingleton: ContentSingleton
) : BasePresenter<OngoingBattleMvpView>() {

    /**
     * The presenter owns this handler and reuses it across loads, and onPlayContent passes the
     * same object on. It is reset at the start of every full load.
     */
    private val mPaginationHandler = PaginationHandler()
    /**
     * Holds the latest load-more subscription so that loadVideos can cancel it before starting
     * over.
     */
    private var mLoadMoreDisposable: Disposable? = null

    /**
     * There is no page argument: the handler passed here is the only input that separates a first
     * page from a later one.
     */
    private fun requestObservable(): Maybe<List<IMediaItem>> {
        return mBattleDataManager.getLiveBattles(mPaginationHandler)
    }

    fun loadVideos() {

        mvpView?.showSkeleton()

        // first request, make sure we start from zero
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()

        compositeDisposable.add(
                requestObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { videoItems ->
                                    mvpView?.displayVideos(videoItems)

                                    // The token is checked after the result arrives, so the footer
                                    // appears only when the handler still has a token.
                                    if (mPaginationHandler.continuationToken != null)
                                        mvpView?.addLoadingItem()
                                },
                                { throwable ->
                                    TalrevanLog.addLog(throwable)
                                    // The view is told the full load failed. It clears the
                                    // skeleton and leaves the list as it was.
                                    mvpView?.showLoadError()

                                    // A failed DNS lookup is treated as having no connection, so
                                    // the view shows its extra internet error on top of the load
                                    // error.
                                    if (throwable is UnknownHostException) {
                                        mvpView?.internetError()
                                    }
                                }
                        )
        )
    }

    fun loadMoreVideos() {
        // With no continuation token this returns without any request, for example after the last
        // page has loaded.
        if (mPaginationHandler.continuationToken == null) return

        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { videoItems ->
                            mvpView?.displayMoreVideos(videoItems)

                            if (mPaginationHandler.continuationToken != null)
                                mvpView?.addLoadingItem()
                        },
                        { throwable ->
                            TalrevanLog.addLog(throwable)
                            // On failure only the footer is removed, so the items already shown
                            // stay in place.
                            mvpView?.removeLoadingItem()

                            if (throwable is UnknownHostException) {
                                mvpView?.internetError()
                            }
                        }
                ).also { mLoadMoreDisposable = it })
    }

    fun onPlayContent(videoList: List<IMediaItem>?, position: Int) {
        // The same handler object is passed on with the list and the tapped index, so the content
        // screen gets this list's paging state.
        mContentSingleton.init(videoList, mPaginationHandler, position, null, "arena_ongoing_battles")
        mvpView?.startContentDetails()
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(AnalyticsConstants.Origin.ARENA_BATTLES_PAGE)
    }
}
