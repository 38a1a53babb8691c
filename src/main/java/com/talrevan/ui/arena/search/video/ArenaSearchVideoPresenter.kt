/*
 * Loads search results page by page for the video tab and tells its view what to display.
 * loadResults starts a fresh search from the first page, while loadMore fetches the next page only
 * while the shared PaginationHandler holds a continuation token. Both requests use the same query
 * and handler, so setQuery has to run before loadResults, and each new loadResults cancels any
 * next-page request still in flight. Results are delivered on the main thread and end with the
 * caller's lifecycle transformer.
 */
package com.talrevan.ui.arena.search.video

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaSearchVideoPresenter @Inject constructor(
        private val mContext: Context,
        private val mContentManager: ContentManager,
        private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ArenaSearchVideoMvpView>() {

    /**
     * Null until setQuery is first called, and passed to the content manager as it stands.
     */
    private var mQuery: String? = null

    /**
     * Shared by both requests; its continuation token, read after each response, decides whether
     * another page is offered.
     */
    private val mPaginationHandler = PaginationHandler()

    /**
     * Only the load-more subscription is kept, so a new search can cancel it.
     */
    private var mLoadMoreDisposable: Disposable? = null

    fun setQuery(query: String) {
        mQuery = query
    }

    /**
     * The same call serves the first and later pages; which page comes back depends on the state
     * of the pagination handler.
     */
    private fun requestObservable(): Maybe<MutableList<IMediaItem>> {
        return mContentManager.searchKeaks(mQuery, mPaginationHandler)
    }

    internal fun loadResults(lifecycleTransformer: LifecycleTransformer<List<IMediaItem>>) {
        mvpView?.showSkeleton()
        // Cancels a pending next page from an earlier query before the token is reset, so that
        // page cannot be appended to the new results.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { items ->
                            if (items.isEmpty()) {
                                mvpView?.displayEmpty()
                            } else {
                                mvpView?.displayVideo(items)

                                // Add loading view
                                if (mPaginationHandler.continuationToken != null) {
                                    // A trailing loading row is added only when another page
                                    // exists; with no token the list ends with these items.
                                    mvpView?.addLoadingItem()
                                }
                            }
                        },
                        { error ->
                            TalrevanLog.addLog(error)
                            // Clears the skeleton rows; only a missing host also triggers the
                            // offline snackbar.
                            mvpView?.showLoadError()

                            if (error is UnknownHostException) {
                                mvpView?.internetError()
                            }
                        }
                )
    }

    internal fun loadMore(lifecycleTransformer: LifecycleTransformer<List<IMediaItem>>) {
        // No token means the last page was reached or no page has loaded yet, so the call does
        // nothing.
        if (mPaginationHandler.continuationToken == null) {
            return
        }

        mLoadMoreDisposable = requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { items ->
                            mvpView?.displayMoreVideo(items)

                            // Add loading view
                            if (mPaginationHandler.continuationToken != null) {
                                // Same rule as for the first page: the loading row stays only
                                // while another page exists.
                                mvpView?.addLoadingItem()
                            }
                        },
                        { error ->
                            TalrevanLog.addLog(error)
                            // On failure the loading row is removed and the items already shown
                            // are kept.
                            mvpView?.removeLoadingItem()

                            if (error is UnknownHostException) {
                                mvpView?.internetError()
                            }
                        }
                )
    }

    // ----------------------------------------------------------------------------------------------------------
    // Analytics
    // ----------------------------------------------------------------------------------------------------------

    fun logSearchVideoClicked(videoId: String) {
        mAnalyticsManager.logSearchVideoClicked(videoId)
    }
}
