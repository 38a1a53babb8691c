/*
 * Loads one prize's videos page by page for its view. bind stores the prize id and sort key.
 * loadContents fetches the first page and loadMoreContents each following one, both through the
 * same request, which carries paginationHandler. Its continuation token decides whether a loading
 * item is shown and whether another page is asked for. The fragment reads prizeMoneyId, sortBy and
 * paginationHandler so the player can continue the same list.
 */
package com.talrevan.ui.prizemoney.contentvideo

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Pages through the videos entered in one prize, in the given sort order.
 */
class PrizeMoneyContentVideoPresenter @Inject constructor(
    private val prizeMoneyManager: PrizeMoneyManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PrizeMoneyContentVideoMvpView>() {

    var prizeMoneyId: String? = null
        private set
    var sortBy: String? = null
        private set
    /**
     * Handed to ContentSingleton when a video is opened, so the player continues from this token.
     */
    val paginationHandler: PaginationHandler = PaginationHandler()

    fun bind(prizeMoneyId: String?, sortBy: String?) {
        this.prizeMoneyId = prizeMoneyId
        this.sortBy = sortBy
    }

    private fun requestObservable(): Maybe<List<IMediaItem>> {
        return prizeMoneyManager.getPrizeMoneyContent(prizeMoneyId, MEDIA_TYPE_VIDEO, sortBy, paginationHandler)
    }

    fun loadContents() {
        compositeDisposable.add(
            requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos ->
                    mvpView?.showVideos(videos)
                    // A loading item is shown only while a token says more pages exist.
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showError()
                })
        )
    }

    fun loadMoreContents() {
        // With no token, no further page is known, so nothing is requested.
        if (paginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(
            requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos ->
                    mvpView?.addVideos(videos)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    // A failed page drops the loading item, and the list ends where it was.
                    mvpView?.removeLoadingItem()
                })
        )
    }

    companion object {
        // The list type ContentDetailPresenter pages on with the same request.
        const val LIST_TYPE = "prize_videos"
        private const val MEDIA_TYPE_VIDEO = "video"
    }
}
