/*
 * Loads hashtag search results page by page and reports clicked hashtags to analytics. Both loads
 * build the same request from the current query and a shared PaginationHandler. The handler's
 * continuation token decides whether another page may be requested and whether a loading row is
 * shown. loadResults resets the token and cancels pending work; loadMoreHashtags then continues
 * from the token. Replies arrive on the main thread and are bound to the caller's lifecycle.
 */
package com.talrevan.ui.arena.search.hashtag

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.SuggestionsManager
import com.talrevan.models.Hashtag
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaSearchHashtagPresenter @Inject constructor(private val mSuggestionsManager: SuggestionsManager, private val mAnalyticsManager: AnalyticsManager) : BasePresenter<ArenaSearchHashtagMvp>() {

    /**
     * Passed to searchHashtag on every request; this class reads a null token as meaning there is
     * no further page.
     */
    private var mPaginationHandler: PaginationHandler = PaginationHandler()

    /**
     * A change takes effect only on the next request.
     */
    private var mQueryText: String = ""

    fun setQuery(query: String) {
        mQueryText = query
    }

    private fun requestObservable(): Maybe<List<Hashtag>> {
        return mSuggestionsManager.searchHashtag(mQueryText, mPaginationHandler)
    }

    private var mSearchSubscribe: Disposable? = null
    private var mMoreSubscribe: Disposable? = null
    /**
     * Starts over at the first page. The token is cleared, and the previous first-page and next-page
     * requests are disposed so their late replies cannot overwrite newer results.
     */
    fun loadResults(lifecycleTransformer: LifecycleTransformer<List<Hashtag>>) {
        mvpView?.showSkeleton()
        mPaginationHandler.resetToken()
        mSearchSubscribe?.dispose()
        // Disposing the next-page request also lets the guard in loadMoreHashtags accept a new
        // request.
        mMoreSubscribe?.dispose()

        mSearchSubscribe = requestObservable()
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                 { hashtags ->
                    if (hashtags.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayHashtagList(hashtags)
                        // A non-null token after this reply means more pages exist, so a loading
                        // row is appended.
                        if (mPaginationHandler.getContinuationToken() != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                },
                { throwable ->
                    TalrevanLog.addLog(throwable)
                    // Clears the skeletons and the list; an UnknownHostException also shows the
                    // no-internet snackbar.
                    mvpView?.showLoadError()
                    if (throwable is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }
            )
    }

    fun loadMoreHashtags(lifecycleTransformer: LifecycleTransformer<List<Hashtag>>) {
        // Without a token there is no further page, so scroll events do nothing.
        if (mPaginationHandler.getContinuationToken() == null) {
            return
        }
        // Skips while a next-page request is still pending; a completed or disposed one reports
        // isDisposed as true and no longer blocks.
        if (mMoreSubscribe?.isDisposed == false) {
            return
        }

        mMoreSubscribe = requestObservable()
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hashtags ->
                    mvpView?.displayMoreHashtagList(hashtags)
                    if (mPaginationHandler.getContinuationToken() != null) {
                        mvpView?.addLoadingItem()
                    }
                },
                { throwable ->
                    TalrevanLog.addLog(throwable)
                    // On failure the loading row goes away, and the list ends with the rows
                    // already shown.
                    mvpView?.removeLoadingItem()
                    if (throwable is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }
            )
    }

    fun logSearchHashtagClicked(tagName: String) {
        mAnalyticsManager.logSearchHashtagClicked(tagName)
    }
}
