/*
 * Loads the beat catalog page by page and reports each outcome to the attached view on the main
 * thread. Both load methods share paginationHandler and its continuation token. loadBeatCategories
 * shows the skeleton, resets the token and fetches the first page, while loadMoreBeatCategories
 * fetches the next page only while a token is held. After each page, a loading row is appended if
 * the token shows that more remain. Failures are logged, and unresolved host errors also trigger
 * the no-connection message.
 */
package com.talrevan.ui.arena.catalog

import android.content.Context
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaCatalogPresenter @Inject constructor(
    private val context: Context,
    private val beatsDataManager: BeatsDataManager
) : BasePresenter<ArenaCatalogMvpView>() {

    /**
     * One handler per presenter, so the token persists across view attach and detach.
     */
    private val paginationHandler = PaginationHandler()

    fun loadBeatCategories() {
        mvpView?.showSkeleton()
        // Resetting makes the request start again from the first page.
        paginationHandler.resetToken()

        beatsDataManager
            .getBeatCatalog(null, paginationHandler, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ beatCategories ->
                mvpView?.displayCategories(beatCategories)
                // A token that is still present after the page arrives means more pages remain, so
                // a trailing loading row is shown.
                if (paginationHandler.continuationToken != null) mvpView?.addLoadingItem()
            }, { throwable ->
                TalrevanLog.addLog(throwable)

                // A failed first load only clears the skeleton; nothing else replaces it.
                mvpView?.showLoadError()
                // UnknownHostException means the server name could not be resolved, which usually
                // happens when there is no network.
                if (throwable is UnknownHostException) mvpView?.noConnectionError()
            })
    }

    fun loadMoreBeatCategories() {
        // Without a token there is nothing more to fetch, so scrolling past the last page sends no
        // request.
        if (paginationHandler.continuationToken == null) return

        beatsDataManager
            .getBeatCatalog(null, paginationHandler, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ beatCategories ->
                mvpView?.displayMoreCategories(beatCategories)
                if (paginationHandler.continuationToken != null) mvpView?.addLoadingItem()
            }, { throwable ->
                TalrevanLog.addLog(throwable)

                // The trailing loading row is dropped so the list ends at the last loaded
                // category.
                mvpView?.removeLoadingItem()
                if (throwable is UnknownHostException) mvpView?.noConnectionError()
            })
    }
}
