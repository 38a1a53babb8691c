/*
 * Runs a paged playlist or album search for the stored query and pushes the results into the
 * attached view. loadResults fetches a first page that replaces what is shown, and loadMore
 * appends later pages. Both go through requestObservable, which hands the shared PaginationHandler
 * to PlaylistManager.searchPlaylist. After each page, whether the handler still holds a
 * continuationToken decides if a loading row is added. setQuery and setIsAlbum should be called
 * before loading, because every request reads those fields.
 */
package com.talrevan.ui.arena.search.playlist

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.Playlist
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaSearchPlaylistPresenter @Inject constructor(
    private val mPlaylistManager: PlaylistManager,
    private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ArenaSearchPlaylistMvpView>()
{
    private var mQuery: String? = null
    val mPaginationHandler = PaginationHandler()
    /**
     * Nullable; logSearchPlaylistClicked treats null the same as false and logs a playlist click.
     */
    private var isAlbum: Boolean? = false
    private var mLoadMoreDisposable: Disposable? = null

    fun setQuery(query: String) {
        mQuery = query
    }

    fun setIsAlbum(isAlbum: Boolean?) {
        this.isAlbum = isAlbum
    }

    private fun requestObservable(): Maybe<List<Playlist>> {
        return mPlaylistManager.searchPlaylist(mQuery, isAlbum, mPaginationHandler)
    }

    fun loadResults(lifecycleTransformer: LifecycleTransformer<List<Playlist>>) {
        mvpView?.showSkeleton()
        // Disposing a pending load-more keeps an older page from being appended after this fresh
        // first page is displayed.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        requestObservable()
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playlistList ->
                if (playlistList.isEmpty()) {
                    mvpView?.displayEmpty()
                } else {
                    mvpView?.displayPlaylists(playlistList)
                    // The token is read only after the page has arrived; with no token no loading
                    // row is added, so the list shows as complete.
                    if (mPaginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }
            }, { e ->
                TalrevanLog.addLog(e)
                mvpView?.showLoadError()
                if (e is UnknownHostException) {
                    mvpView?.internetError()
                }
            })
    }

    fun loadMore(lifecycleTransformer: LifecycleTransformer<List<Playlist>>) {
        // Without a token there is no next page, so nothing is requested.
        if (mPaginationHandler.continuationToken == null) {
            return
        }
        mLoadMoreDisposable = requestObservable()
            .compose(lifecycleTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playlistList ->
                mvpView?.displayMorePlaylists(playlistList)
                if (mPaginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }, { e ->
                TalrevanLog.addLog(e)
                // On failure only the trailing loading row is removed; the rows already shown stay
                // in place.
                mvpView?.removeLoadingItem()
                if (e is UnknownHostException) {
                    mvpView?.internetError()
                }
            })
    }

    fun logPlaylistOpened(playlist: Playlist) {
        mAnalyticsManager.logPlaylistOpened(AnalyticsConstants.Origin.SEARCH_PAGE, playlist)
    }

    fun logSearchPlaylistClicked(playlistId: String) {
        if (isAlbum == true) {
            mAnalyticsManager.logSearchAlbumClicked(playlistId)
        } else {
            mAnalyticsManager.logSearchPlaylistClicked(playlistId)
        }
    }

}
