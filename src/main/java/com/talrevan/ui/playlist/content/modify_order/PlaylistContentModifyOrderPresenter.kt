/*
 * Drives a screen where a playlist's items are put in a new order. It loads one page of content
 * through the playlist manager and the shared pagination handler, then shows an empty state, the
 * elements or an error. It sends the new order back as a list of element ids. setPlaylistId must
 * be called before loadContents or saveContentOrder, because both requests pass the stored id.
 * markAsModified enables the view's button on the first change only.
 */
package com.talrevan.ui.playlist.content.modify_order

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.PlaylistElement
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.UnknownHostException

import javax.inject.Inject

class PlaylistContentModifyOrderPresenter @Inject constructor(
    private val mPlaylistManager: PlaylistManager, private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<PlaylistContentModifyOrderMvpView>() {

    companion object {
        /**
         * Number of elements asked for in each content request.
         */
        private const val PAGE_SIZE = 100
    }

    private var playlistId: String? = null

    /**
     * Passed to every content request; after a load its continuation token tells whether more
     * pages remain.
     */
    private val mPaginationHandler: PaginationHandler

    private var modified = false

    init {
        mPaginationHandler = PaginationHandler()
    }

    fun setPlaylistId(playlistId: String?) {
        this.playlistId = playlistId
    }

    private fun requestObservable(): Maybe<List<PlaylistElement>> {
        return mPlaylistManager.getPlaylistContent(playlistId, PAGE_SIZE, mPaginationHandler)
    }

    fun loadContents() {
        mvpView?.showSkeleton()
        // Results are observed on the main thread because every callback touches the view, and the
        // subscription is kept in the presenter's composite disposable.
        compositeDisposable.add(requestObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { content: List<PlaylistElement> ->
                if (content.isEmpty()) {
                    mvpView?.displayEmpty()
                } else {
                    mvpView?.displayElements(content)
                    // A non-null continuation token means the server has more pages, so a loading
                    // row is appended after the elements.
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }
            },

            { e: Throwable ->
                TalrevanLog.addLog(e)
                mvpView?.showLoadError()
                if (e is UnknownHostException) {
                    mvpView?.showLoadError()
                }
            }
        ))
    }

    fun saveContentOrder(newContentOrder: List<PlaylistElement>?) {
        mvpView?.showLoading(true)
        newContentOrder?.let {
            // Ids are sent in list order, and each element must have a non-null id: the !! throws
            // before any request is made if one is null.
            mPlaylistManager.orderPlaylistElements(playlistId, newContentOrder.map { it.id!! })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mvpView?.showLoading(false); mvpView?.finishWithSuccess() },

                    { e: Throwable ->
                        TalrevanLog.addLog(e)
                        mvpView?.showLoading(false)
                        (e as? TalrevanApiHelper.RXHttpException)?.let {
                            it.talrevanApiError?.message?.let {
                                mvpView?.toastError(it)
                            }
                        }
                    }
                )
        }
    }

    fun markAsModified() {
        // The flag makes enableLinkButton fire once, however many times the order changes.
        if (!modified) {
            modified = true
            mvpView?.enableLinkButton()
        }
    }
}
