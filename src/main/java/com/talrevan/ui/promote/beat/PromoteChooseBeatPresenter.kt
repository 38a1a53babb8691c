/*
 * Loads, page by page, the beats of the user id stored in preferences that have starter, premium
 * or exclusive licences, and drives the chooser view with them. One shared PaginationHandler is
 * passed into each search. Its continuationToken, read after every response, decides whether a
 * loader row is shown and whether loadMoreBeats requests anything. loadBeats resets the token to
 * start the list over.
 */
package com.talrevan.ui.promote.beat

import com.talrevan.datamanagers.AnalyticsConstants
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
import io.reactivex.functions.Consumer

import javax.inject.Inject

class PromoteChooseBeatPresenter @Inject constructor(
    private val beatsDataManager: BeatsDataManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PromoteChooseBeatMvpView>() {

    private val paginationHandler = PaginationHandler()

    /**
     * Each call searches with the handler's current token state and emits only the items of the
     * returned page.
     */
    fun requestObservable(): Maybe<List<Beat>> {
        return beatsDataManager.searchBeats(
            BeatQuery().apply {
                beatmakerId = PrefsManager.getTalrevanUserId()
                licenceTypes = arrayListOf("starter", "premium", "exclusive")
            }, paginationHandler
        ).map { it.items }
    }

    fun loadBeats() {
        paginationHandler.resetToken()
        mvpView?.showSkeleton()

        requestObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { beats ->
                    if (beats.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayBeats(beats)
                        // A non-null token after the response means more pages exist, so a loader
                        // row is appended at the end of the list.
                        if (paginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                },
                Consumer { error ->
                    mvpView?.showLoadError()
                    TalrevanLog.addLog(error)
                }
            ).also { compositeDisposable.add(it) }
    }

    fun loadMoreBeats() {
        // No token means the last page was reached, so scroll-triggered calls do nothing.
        if (paginationHandler.continuationToken == null) {
            return
        }

        // A failure here only drops the loader row and logs the error, with no message to the
        // user.
        requestObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { beats ->
                    mvpView?.displayMoreBeats(beats)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                },
                Consumer { error ->
                    mvpView?.removeLoadingItem()
                    TalrevanLog.addLog(error)
                }
            ).also { compositeDisposable.add(it) }
    }

    fun logWamPromoteSelection(beatId: String) {
        analyticsManager.logWamPromoteSelection(AnalyticsConstants.ContentType.BEAT, beatId)
    }
}
