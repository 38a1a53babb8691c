/*
 * Loads featured playlists or albums for a locale page by page and reports each outcome to the
 * attached view. Every request shares one PaginationHandler: after a load its continuation token
 * tells whether more pages exist, loadMore stops when it is null, and refreshPlaylists clears it
 * to start over. Each request reads the locale and album flag set beforehand.
 */
package com.talrevan.ui.arena.arenaplaylists

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.Playlist
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

class ArenaPlaylistsPresenter @Inject constructor(private val mPlaylistManager: PlaylistManager,
                                                  private val mAnalyticsManager: AnalyticsManager)
    : BasePresenter<ArenaPlaylistsMvpView>() {

    private var mLocale: Locale? = null
    private var isAlbum: Boolean? = null
    val mPaginationHandler = PaginationHandler()
    private var mLoadMoreDisposable: Disposable? = null

    fun setLocale(locale: Locale) {
        mLocale = locale
    }

    fun setIsAlbum(isAlbum: Boolean?) {
        this.isAlbum = isAlbum
    }

    private fun requestObservable(): Maybe<List<Playlist>> =
            mPlaylistManager.getFeaturedPlaylists(mLocale, isAlbum, mPaginationHandler)

    fun loadPlaylists() {

        mvpView?.showSkeleton()

        requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { dataList ->
                            if (dataList.isEmpty()) {
                                mvpView?.displayEmpty()
                            } else {
                                mvpView?.displayPlaylists(dataList)
                                // A non-null token means more pages remain, so a trailing loading
                                // row is shown; if the first page is also the last, nothing is
                                // added.
                                if (mPaginationHandler.getContinuationToken() != null) {
                                    mvpView?.addLoadingItem()
                                }
                            }
                        },
                        { throwable ->
                            TalrevanLog.addLog(throwable)
                            mvpView?.showLoadError()
                            // Every failure clears the skeleton; only an unresolved host also
                            // shows the no-internet snackbar.
                            if (throwable is UnknownHostException) {
                                mvpView?.internetError()
                            }
                        })
    }

    fun loadMore() {

        // A null token means the last page has already arrived, so further scroll events do
        // nothing.
        if (mPaginationHandler.getContinuationToken() == null) {
            return
        }

        // Only this subscription is kept, so refreshPlaylists can cancel a page still in flight.
        mLoadMoreDisposable = requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { dataList ->

                            mvpView?.displayMorePlaylists(dataList)

                            if (mPaginationHandler.getContinuationToken() != null) {
                                mvpView?.addLoadingItem()
                            }
                        },
                        { throwable ->
                            TalrevanLog.addLog(throwable)
                            // On failure the loading row is removed, and the token is left
                            // unchanged.
                            mvpView?.removeLoadingItem()
                            if (throwable is UnknownHostException) {
                                mvpView?.internetError()
                            }
                        })
    }

    fun refreshPlaylists() {
        // Cancel the pending page, clear the token, then load from the start, so results for the
        // old position are not appended to the new list.
        mLoadMoreDisposable?.dispose()
        mPaginationHandler.resetToken()
        loadPlaylists()
    }

    fun logPlaylistOpened(playlist: Playlist) {
        mAnalyticsManager.logPlaylistOpened(AnalyticsConstants.Origin.ARENA_PLAYLISTS_PAGE, playlist)
    }

}
