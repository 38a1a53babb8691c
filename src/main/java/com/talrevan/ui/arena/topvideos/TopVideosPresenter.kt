package com.talrevan.ui.arena.topvideos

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

// Presenter to handle country top videos related logic.
class TopVideosPresenter @Inject constructor(
    private val mContentManager: ContentManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mContentSingleton: ContentSingleton
) : BasePresenter<TopVideosMvpView>() {

    /**
     * Falls back to the device locale, but setLocale may replace it with null.
     */
    private var mLocale: Locale? = Locale.getDefault()
    private val mPaginationHandler = PaginationHandler()
    private var mLoadMoreDisposable: Disposable? = null

    fun setLocale(locale: Locale?) {
        mLocale = locale
    }


    private fun requestObservable(): Maybe<MutableList<IMediaItem>> {
        // Every request shares mPaginationHandler, whose continuation token decides whether
        // another page exists.
        return mContentManager.getTalrevanBestOf(mLocale, mPaginationHandler)
    }

    // Load country top videos list
    fun loadVideos() {
        // Clear list and present skeletons
        mvpView?.showSkeleton()

        // Reset pagination token
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()

        // Observable handler
        requestObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    mvpView?.displayVideos(result)

                    // Add a loading item to request more keak on scroll down
                    if (mPaginationHandler.continuationToken != null) {
                        // A trailing loading row is shown only while a continuation token remains.
                        mvpView?.addLoadingItem()
                    }
                },
                { error ->
                    TalrevanLog.addLog(error)
                    // Every failure clears the skeletons and the refresh spinner; only
                    // UnknownHostException also shows the no-internet snackbar.
                    mvpView?.showLoadError()

                    // Internet error popup
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }
            )
            .let { compositeDisposable.add(it) }
    }

    // Request loadVideos to return the next list of objects
    fun loadMoreVideos() {
        // Verify if there is more video to load
        if (mPaginationHandler.continuationToken == null) {
            // A null token means there is no further page, so scrolling past the end makes no
            // request.
            return
        }

        // Observable handler
        requestObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    mvpView?.displayMoreVideos(result)

                    // Add a loading item to request more keak on scroll down
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                },
                { error ->
                    TalrevanLog.addLog(error)
                    // On failure only the loading row is removed; pages already shown stay in
                    // place.
                    mvpView?.removeLoadingItem()

                    // Internet error popup
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }
            )
            .also { mLoadMoreDisposable = it }
            .let { compositeDisposable.add(it) }
    }

    // Open the Fragment to display given keak playlist and execute 'position' by default
    fun onPlayContent(videos: List<IMediaItem>?, position: Int) {
        // Init keak playlist and reload object listeners for country top videos list.
        mContentSingleton.init(videos, mPaginationHandler, position, mLocale, "talrevan_best_of")

        // GoTo Content Detail
        mvpView?.startContentDetails()
    }
}
