/*
 * Fetches a hashtag's videos page by page from SuggestionsManager and pushes each result to the
 * attached view. One PaginationHandler goes into every request, and its continuation token decides
 * whether more pages follow. loadVideos stores the hashtag and sort key and fetches the first
 * page, loadMoreVideos runs only while a token remains, and refreshVideos resets the handler and
 * fetches again. Results are observed on the main thread, and each subscription is added to
 * compositeDisposable.
 */
package com.talrevan.ui.tagdetail

import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.SuggestionsManager
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.UnknownHostException

import javax.inject.Inject

class TagVideosPresenter @Inject
constructor(private val mSuggestionsManager: SuggestionsManager,
            private val mContentSingleton: ContentSingleton) : BasePresenter<TagVideosMvpView>() {

    // One handler for the presenter's whole life; after each response the presenter reads
    // continuationToken from it to decide whether to show a loading row.
    private val mPaginationHandler: PaginationHandler = PaginationHandler()
    private var mHashtag: String? = null
    private var mSortBy: String? = null

    // Uses the stored hashtag and sort key, so loadVideos must run first; otherwise later requests
    // send null for both.
    private fun requestObservable(): Maybe<List<IMediaItem>> {
        return mSuggestionsManager.getHashtagVideos(mHashtag, mSortBy, mPaginationHandler)
    }

    fun loadVideos(hashtag: String?, sortBy: String?) {
        mvpView?.showSkeleton()
        mHashtag = hashtag
        mSortBy = sortBy
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoItems ->
                    if (videoItems.isEmpty()) {
                        mvpView?.displayNoVideos()
                    } else {
                        mvpView?.displayVideos(videoItems)
                        // A non-null token after a page means more can be loaded, so a trailing
                        // loading row is added to the grid.
                        if (mPaginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                }, {
                    error: Throwable ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                    // Only UnknownHostException counts as a connection failure; any other error is
                    // logged and shown as a plain load error.
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    fun loadMoreVideos() {
        // A null token means no further page is known, so scrolling to the end makes no request.
        if (mPaginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ moreVideos ->
                    mvpView?.displayMoreVideos(moreVideos)
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, {
                    error: Throwable ->
                    TalrevanLog.addLog(error)
                    // On failure, the loading row is removed and the token is left unchanged.
                    mvpView?.removeLoadingItem()
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    fun refreshVideos() {
        // The handler is reset before the request; the response is then handled exactly like the
        // first load, but no skeleton is shown.
        mPaginationHandler.resetToken()
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoItems ->
                    if (videoItems.isEmpty()) {
                        mvpView?.displayNoVideos()
                    } else {
                        mvpView?.displayVideos(videoItems)
                        if (mPaginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                }, {
                    error: Throwable ->
                    TalrevanLog.addLog(error)
                    mvpView?.showLoadError()
                    if (error is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    fun onPlayContent(videoItems: List<IMediaItem>, position: Int) {
        // Hands ContentSingleton this presenter's own PaginationHandler together with the list and
        // the tapped position, so both share one paging state.
        mContentSingleton.init(videoItems, mPaginationHandler, position, null, "tag_detail_videos")
        mContentSingleton.bindHashTag(mHashtag, mSortBy)
        mvpView?.startContentDetails()
    }
}
