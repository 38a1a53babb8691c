/*
 * Loads the stored user's questable items 25 at a time and passes them to the view on the main
 * thread. loadVideos resets the shared PaginationHandler and starts again from the first page,
 * while loadMoreVideos continues from its token and returns at once when the token is null. After
 * each successful load, a non-null token makes the view add a loading item at the end. Both
 * subscriptions go into compositeDisposable from BasePresenter.
 */
package com.talrevan.ui.quest.create.video

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ChooseVideoPresenter @Inject constructor(
    private val context: Context,
    private val contentManager: ContentManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ChooseVideoMvpView>() {

    /**
     * Shared by both loads; the content call is handed this handler, and its continuationToken is
     * read after each response to decide whether more pages follow.
     */
    private val paginationHandler = PaginationHandler()

    fun loadVideos() {
        mvpView?.showSkeleton()
        // Without this reset, a reload would carry on from the last page fetched instead of the
        // first.
        paginationHandler.resetToken()
        compositeDisposable.add(
            contentManager
                .getQuestableProfileKeakItems(PrefsManager.getTalrevanUserId(), paginationHandler, 25)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keaks ->
                    if (keaks.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayVideos(keaks)
                        // For example, if the first 25 items arrive with a token, a loading item
                        // is added below them to show that more will come.
                        if (paginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    mvpView?.showLoadError()
                })
        )
    }

    fun loadMoreVideos() {
        // With no token there is nothing further to fetch, so repeated scroll triggers after the
        // last page send no request.
        if(paginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(
            contentManager
                .getQuestableProfileKeakItems(PrefsManager.getTalrevanUserId(), paginationHandler, 25)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keaks ->
                    mvpView?.displayMoreVideos(keaks)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    // A failed page only removes the loading item; the items already shown stay in
                    // place and no error is shown.
                    mvpView?.removeLoadingItem()
                })
        )
    }
}
