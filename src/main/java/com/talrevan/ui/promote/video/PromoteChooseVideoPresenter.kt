/*
 * Fetches the user's sponsorable video items page by page and drives PromoteChooseVideoMvpView
 * with the results. One PaginationHandler is shared by both loads. loadVideos resets its token and
 * fetches the first page, and loadMoreVideos continues from whatever continuationToken the
 * previous request left. Results are observed on the main thread, and each subscription is kept in
 * compositeDisposable from BasePresenter.
 */
package com.talrevan.ui.promote.video

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class PromoteChooseVideoPresenter @Inject constructor(
    private val contentManager: ContentManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PromoteChooseVideoMvpView>() {
    /**
     * After each request, a non-null continuationToken is read as meaning more pages remain.
     */
    private val paginationHandler = PaginationHandler()

    fun loadVideos() {
        mvpView?.showSkeleton()
        // Resetting first makes a reload start from the first page instead of continuing an
        // earlier scroll.
        paginationHandler.resetToken()
        val obs = contentManager.getSponsorableProfileKeakItems(
            PrefsManager.getTalrevanUserId(),
            paginationHandler
        ).observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            obs.subscribe(
                {
                    if (it.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayVideos(it)
                        // A token left after the first page appends a loading row at the end of
                        // the list; with a null token the list ends without one.
                        if (paginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                },
                { error ->
                    TalrevanLog.addLog(error)
                    // On a failed first load, the skeletons are only cleared; the empty text is
                    // not shown and no retry is made.
                    mvpView?.showLoadError()
                }
            )
        )
    }

    fun loadMoreVideos() {
        // No token means the last page has already arrived, so scrolling past the end makes no
        // request.
        if (paginationHandler.continuationToken == null) {
            return
        }
        val obs = contentManager.getSponsorableProfileKeakItems(
            PrefsManager.getTalrevanUserId(),
            paginationHandler
        ).observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            obs.subscribe(
                {
                    mvpView?.displayMoreVideos(it)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                },
                { error ->
                    TalrevanLog.addLog(error)
                    // On failure, the trailing loading row is taken away instead of appending
                    // items.
                    mvpView?.removeLoadingItem()
                }
            )
        )
    }

    fun logWamPromoteSelection(keakId: String) {
        // Records the selected item under the KEAK content type.
        analyticsManager.logWamPromoteSelection(AnalyticsConstants.ContentType.KEAK, keakId)
    }
}
