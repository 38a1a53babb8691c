/*
 * Loads the current user's beats page by page and reports each outcome to the attached view. One
 * PaginationHandler is shared by every request: loadBeats resets it and fetches the first page,
 * and loadMoreBeats fetches later pages only while a continuation token remains. Results are
 * observed on the main thread, and subscriptions go into compositeDisposable.
 */
package com.talrevan.ui.quest.create.beat

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ChooseBeatPresenter @Inject constructor(
    private val beatsDataManager: BeatsDataManager,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ChooseBeatMvpView>() {

    /**
     * Shared by first-page and next-page requests. Its continuationToken is checked after each
     * response, and a non-null token means another page can be requested.
     */
    private val paginationHandler = PaginationHandler()

    /**
     * Limits the query to beats whose beatmakerId is the stored user id, and maps the paged
     * response to its items.
     */
    fun requestObservable(): Maybe<List<Beat>> {
        val query = BeatQuery().apply {
            beatmakerId = PrefsManager.getTalrevanUserId()
        }

        return this.beatsDataManager.searchBeats(query, paginationHandler).map { it.items }
    }

    fun loadBeats() {
        // Reset so a reload starts from the first page instead of continuing an earlier token.
        paginationHandler.resetToken()

        mvpView?.showSkeleton()

        val loadSub = requestObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                if (it.isEmpty()) {
                    mvpView?.displayEmpty()
                } else {
                    mvpView?.displayBeats(it)
                    // A remaining token appends a loading row, which signals that more pages
                    // exist.
                    if (paginationHandler.continuationToken != null)
                        mvpView?.addLoadingItem()
                }
            }, {
                mvpView?.showLoadError()
                TalrevanLog.addLog(it)
            }
        )

        compositeDisposable.add(loadSub)
    }

    fun loadMoreBeats() {
        // A null token means the last page was reached, so scroll-triggered calls stop here.
        if (paginationHandler.continuationToken == null)
            return

        val loadSub = requestObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                mvpView?.displayMoreBeats(it)
                if (paginationHandler.continuationToken != null)
                    mvpView?.addLoadingItem()
            }, {
                // On failure, the loading row is removed so the list ends without the indicator,
                // and the error is logged.
                mvpView?.removeLoadingItem()
                TalrevanLog.addLog(it)
            }
        )

        compositeDisposable.add(loadSub)
    }

}
