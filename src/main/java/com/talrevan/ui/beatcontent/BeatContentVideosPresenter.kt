/*
 * Loads a beat's videos page by page through BeatsDataManager and sends the results to the
 * attached view, all on the main thread. One PaginationHandler is kept for the presenter's
 * lifetime and passed to every request, so first load, next-page and refresh calls all share its
 * continuation token. loadVideos must run first because it stores the beat id and sort order that
 * the later calls reuse. Each subscription goes into compositeDisposable, and every view call uses
 * mvpView?. so nothing happens once the view is gone.
 */
package com.talrevan.ui.beatcontent

import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class BeatContentVideosPresenter @Inject internal constructor(private val mBeatsDataManager: BeatsDataManager,
                                                              private val mContentSingleton: ContentSingleton) : BasePresenter<BeatContentVideosMvpView>() {

    //Request parameters
    private var mBeatId: String? = null
    private var mSortBy: String? = null

    /**
     * Its continuationToken decides whether a loading item is added and whether loadMoreVideos
     * does anything; onPlayContent also hands this same instance to ContentSingleton.
     */
    private val mPaginationHandler: PaginationHandler = PaginationHandler()

    private fun requestObservable(): Maybe<List<IMediaItem>> {
        // Every load path builds its request here, so all of them use the current mBeatId, mSortBy
        // and handler state.
        return mBeatsDataManager.getBeatVideos(mBeatId, mSortBy, mPaginationHandler)
    }

    /**
     * Initiate first loading
     *
     * @param mBeatId id for requested beat
     * @param mSortBy sort content type
     */
    fun loadVideos(mBeatId: String?, mSortBy: String?) {
        this.mBeatId = mBeatId
        this.mSortBy = mSortBy
        mvpView?.showSkeleton()
        val maybe = requestObservable().observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({
            if (it.isEmpty()) {
                mvpView?.showEmpty()
            } else {
                mvpView?.displayVideos(it)
            }
            // The token is read after the result arrives: a non-null token means another page can
            // be asked for, so a loading item is appended.
            if (mPaginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            mvpView?.showLoadError()
            // A failed DNS lookup gets the generic load error plus a separate internet error.
            if (throwable is UnknownHostException)
                mvpView?.internetError()
        })
    }

    /**
     * Request next page
     */
    fun loadMoreVideos() {
        // With no token there is no next page, so no request is made and the view is left as it
        // is.
        if (mPaginationHandler.continuationToken == null) {
            return
        }
        val maybe = requestObservable().observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({
            // Unlike the first load, an empty page is not reported as empty; it is passed to
            // displayMoreVideos as it is.
            mvpView?.displayMoreVideos(it)
            if (mPaginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            // A failed next page only removes the loading item and does not call showLoadError, so
            // the items already shown stay visible.
            mvpView?.removeLoadingItem()
            if (throwable is UnknownHostException)
                mvpView?.internetError()

        })
    }

    /**
     * Reload content in the same criteria
     */
    fun refreshVideos() {
        mvpView?.showSkeleton()
        // The token is reset before the request is built, so the refresh uses the stored id and
        // sort with a reset handler; without a prior loadVideos both values are still null.
        mPaginationHandler.resetToken()
        val maybe = requestObservable().observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({
            if (it.isEmpty()) {
                mvpView?.showEmpty()
            } else {
                mvpView?.displayVideos(it)
            }
            if (mPaginationHandler.continuationToken != null) {
                mvpView?.addLoadingItem()
            }
        }) { throwable ->
            TalrevanLog.addLog(throwable)
            mvpView?.showLoadError()
            if (throwable is UnknownHostException)
                mvpView?.internetError()
        })
    }

    /**
     * Prepare content singleton in params and start ContentDetails Activity
     *
     * @param contentList list of mediaItem
     * @param position    tapped item position in the list
     */
    fun onPlayContent(contentList: List<IMediaItem>, position: Int) {
        // The tapped position, the list and this presenter's PaginationHandler are passed on,
        // together with a fixed origin label.
        mContentSingleton.init(contentList, mPaginationHandler, position, null, "beat_detail_videos")
        // The beat id and sort order are bound as well, so ContentSingleton holds the same query
        // values this presenter uses.
        mContentSingleton.bindBeat(mBeatId, mSortBy)

        mvpView?.startContentDetails()

    }
}
