/*
 * Loads the arena's latest videos in pages and hands them to the attached view. loadVideos resets
 * the shared PaginationHandler and fetches the first page. loadMoreVideos fetches a further page
 * only while that handler still holds a continuation token. Both deliver results on the main
 * thread and add the loading row again while a token remains. The same handler and locale go to
 * ContentManager on each request and to ContentSingleton when a video is opened.
 */
package com.talrevan.ui.arena.lastvideos

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.util.Locale

import javax.inject.Inject

class LastVideosPresenter @Inject constructor(
    private val mContentManager: ContentManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mContentSingleton: ContentSingleton
) : BasePresenter<LastVideosMvpView>() {

    /**
     * Starts as the device default; setLocale may replace it with null, and whatever is held is
     * passed unchanged to ContentManager and ContentSingleton.
     */
    private var mLocale: Locale? = Locale.getDefault()
    private val mPaginationHandler = PaginationHandler()
    private var mLoadMoreDisposable: Disposable? = null

    fun setLocale(locale: Locale?) { mLocale = locale }

    private fun requestObservable(): Maybe<MutableList<IMediaItem>> {
        return mContentManager.getLastVideos(mLocale, mPaginationHandler)
    }

    fun loadVideos() {
        mvpView?.showSkeleton()
        // Cancels a pending next-page request before the reset, so a page from the old list cannot
        // still arrive through displayMoreVideos after the list is replaced.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        compositeDisposable.add(
            requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos ->
                    mvpView?.displayVideos(videos)
                    // The token is read after the request completes, so a non-null value means
                    // another page can still be fetched and the loading row is appended for it.
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                })
        )
    }

    fun loadMoreVideos() {
        // A null token means the first load has not offered a next page (or the last page was
        // reached), so no request is made.
        if (mPaginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(
            requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos ->
                    mvpView?.displayMoreVideos(videos)
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    // Unlike the first load, a failed next page only drops the loading row and
                    // keeps the items already shown.
                    mvpView?.removeLoadingItem()
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }).also { mLoadMoreDisposable = it }
        )
    }

    fun onPlayContent(videos: List<IMediaItem>?, position: Int) {
        // Passes the live pagination handler, so the content screen works from the same paging
        // state as this list.
        mContentSingleton.init(videos, mPaginationHandler, position, mLocale, "arena_last_videos")
        mvpView?.startContentDetails()
    }
}
