/*
 * Loads paged lists of active lives for the view. loadVideos restarts from the first page, and
 * loadMoreVideos appends further pages while the shared PaginationHandler still holds a
 * continuation token. Results are observed on the Android main thread before the view is touched.
 * onPlayContent passes the loaded list, the same handler and the locale to ContentSingleton, so
 * the details screen continues from this state.
 */
package com.talrevan.ui.arena.activelives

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

class ActiveLivesPresenter @Inject constructor(
    private val mContentManager: ContentManager,
    private val mContentSingleton: ContentSingleton
) : BasePresenter<ActiveLivesMvpView?>() {
    private val paginationHandler: PaginationHandler = PaginationHandler()
    private var mLoadMoreDisposable: Disposable? = null
    /**
     * Defaults to the device locale at construction; call setLocale before loading to request
     * lives for another locale.
     */
    private var locale: Locale = Locale.getDefault()

    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    private fun requestObservable(): Maybe<MutableList<IMediaItem>> {
        return mContentManager.getActiveLives(locale, paginationHandler)
    }

    fun loadVideos() {
        mvpView?.showSkeleton()
        // Disposing the in-flight load-more and clearing the token keeps a late page from an older
        // listing from being appended to the fresh list.
        mLoadMoreDisposable?.dispose()
        paginationHandler.resetToken()

        val keaksObservable = requestObservable().observeOn(AndroidSchedulers.mainThread())

        keaksObservable.subscribe({ mediaItems ->
            mvpView?.displayVideos(mediaItems)
            //Add a loader at bottom of RV if there's more to load
            if (paginationHandler.getContinuationToken() != null) {
                mvpView?.addLoadingItem()
            }
        }, { error ->
            TalrevanLog.addLog(error)
            //Display error message if an error occurred
            mvpView?.showLoadError()
            // An UnknownHostException also reports a connectivity problem, on top of the generic
            // load error.
            if (error is UnknownHostException) {
                mvpView?.internetError()
            }
        })
    }

    fun loadMoreVideos() {
        if (paginationHandler.getContinuationToken() == null) { //Means no more keaks to load, do not attempt to call service
            return
        }
        val keaksObservable = requestObservable().observeOn(AndroidSchedulers.mainThread())

        mLoadMoreDisposable = keaksObservable.subscribe({ mediaItems ->
            mvpView?.displayMoreVideos(mediaItems)
            //Add a loader at bottom of RV if there's more to load
            if (paginationHandler.getContinuationToken() != null) {
                mvpView?.addLoadingItem()
            }
        }, { error ->
            TalrevanLog.addLog(error)
            // A failed extra page only removes the bottom loader; items already shown stay in
            // place.
            mvpView?.removeLoadingItem()
            if (error is UnknownHostException) {
                mvpView?.internetError()
            }
        })
    }

    fun onPlayContent(mediaItems: List<IMediaItem>?, position: Int) {
        // Must run before startContentDetails so the details screen finds the list and pagination
        // state already set.
        mContentSingleton.init(
            mediaItems,
            paginationHandler,
            position,
            locale,
            "active_lives"
        )
        mvpView?.startContentDetails()
    }
}
