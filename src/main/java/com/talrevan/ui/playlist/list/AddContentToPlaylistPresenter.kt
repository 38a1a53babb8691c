/*
 * Drives a screen that lists playlists so that one piece of content can be added to one of them,
 * or to a newly created playlist. The setters must run first: setContentType derives
 * mPlaylistType, which requestObservable and createPlaylist unwrap with !!. loadPlaylists resets
 * the shared PaginationHandler and fetches the first page, and loadMore fetches further pages with
 * that same handler. After each page, the handler's continuation token decides whether a trailing
 * loading row is shown. Every result reaches the optional view on the main thread, and an
 * UnknownHostException also triggers onInternetError.
 */
package com.talrevan.ui.playlist.list

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.Playlist
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class AddContentToPlaylistPresenter @Inject constructor(
        private val mPlaylistManager: PlaylistManager,
        private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<AddContentToPlaylistMvpView>() {

    /**
     * Shared by loadPlaylists and loadMore, and reset only in loadPlaylists, so a full reload
     * starts paging again from the first page.
     */
    private val mPaginationHandler: PaginationHandler = PaginationHandler()

    private var mContentId: String? = null
    /**
     * Only setContentType assigns it, to either "beats" or "keaks".
     */
    var mPlaylistType: String? = null
    private var mContentType: String? = null
    private var mOrigin: String? = null


    private fun requestObservable(): Maybe<List<Playlist>> {
        // Throws a NullPointerException if setContentType has not been called yet.
        return mPlaylistManager.getPlaylistsForAddingContent(mPlaylistType!!, mPaginationHandler)
    }

    fun loadPlaylists(lifecycleTransformer: LifecycleTransformer<List<Playlist>>) {
        mPaginationHandler.resetToken()

        mvpView?.showSkeleton()

        compositeDisposable.add(requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // An empty first page shows the empty state instead of an empty list.
                            if (it.isEmpty()) {
                                mvpView?.displayEmpty()
                            } else {
                                mvpView?.displayPlaylists(it)
                                // A non-null token after a page means more pages exist, so a
                                // footer loading row is added.
                                if (mPaginationHandler.continuationToken != null) {
                                    mvpView?.addLoadingItem()
                                }
                            }
                        },
                        {
                            TalrevanLog.addLog(it)
                            mvpView?.showLoadError()
                            // showLoadError runs for every failure; being offline adds
                            // onInternetError on top of it.
                            if(it is UnknownHostException) {
                                mvpView?.onInternetError()
                            }
                        }
                ))
    }

    fun loadMore(lifecycleTransformer: LifecycleTransformer<List<Playlist>>) {
        // Once the last page is reached the token is null, so further scroll-triggered calls do
        // nothing.
        if (mPaginationHandler.continuationToken == null) {
            return
        }

        compositeDisposable.add(requestObservable()
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mvpView?.displayMorePlaylists(it)
                            if (mPaginationHandler.continuationToken != null) {
                                mvpView?.addLoadingItem()
                            }
                        },
                        {
                            TalrevanLog.addLog(it)
                            // A failed extra page only removes the footer row, so the playlists
                            // already shown stay visible.
                            mvpView?.removeLoadingItem()
                            if(it is UnknownHostException) {
                                mvpView?.onInternetError()
                            }
                        }
                ))
    }

    /**
     * playlistName and mPlaylistType must both be non-null, or !! throws before any request is
     * made. The id from the result is wrapped into a local Playlist and passed to
     * onPlaylistChosen, the same path as picking an existing playlist.
     */
    fun createPlaylist(playlistName: String?){
        compositeDisposable.add(
                mPlaylistManager.createPlaylist(playlistName!!, mPlaylistType!!)
                        .map { (playlistId) -> Playlist.myNewPlaylist(playlistId, playlistName, mPlaylistType) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    mvpView?.onPlaylistChosen(it)
                                }, {
                                    TalrevanLog.addLog(it)
                                    if(it is UnknownHostException) {
                                        mvpView?.onInternetError()
                                    }
                                }
                        )
        )
    }

    fun addContentToPlaylist(playlistId: String?, lifecycleTransformer: LifecycleTransformer<Void>){
        compositeDisposable.add(
                mPlaylistManager.addContentToPlaylist(playlistId, mContentType, mContentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // ProfileEventBus subscribers are notified before the view reports
                            // success.
                            ProfileEventBus.sendEvent(6)
                            mvpView?.onContentAddedToPlaylist()
                        },
                        {
                            TalrevanLog.addLog(it)
                            // An API error with code 703 gets its own message, while every other
                            // API or non-network failure only hides the loader.
                            if (it is TalrevanApiHelper.RXHttpException) {
                                // 703: the content is already in this playlist
                                if (it.talrevanApiError.code == 703) {
                                    mvpView?.onContentAlreadyInPlaylistError()
                                } else {
                                    mvpView?.hideLoader()
                                }
                            } else if(it is UnknownHostException) {
                                mvpView?.onInternetError()
                            } else {
                                mvpView?.hideLoader()
                            }
                        })
        )
    }


    fun logPlaylistCreate() {
        // For example, content type "beat" gives mPlaylistType "beats", which is logged as
        // "beats"; any other value, including an unset type, logs "keaks".
        if ("beats" == mPlaylistType) {
            mAnalyticsManager.logPlaylistCreate(mOrigin, "beats")
        } else {
            mAnalyticsManager.logPlaylistCreate(mOrigin, "keaks")
        }
    }

    fun setOrigin(origin: String?) {
        mOrigin = origin
    }

    fun setContentId(contentId: String?) {
        mContentId = contentId
    }

    fun setContentType(contentType: String?) {
        mContentType = contentType
        // Exact match only: "beat" gives "beats", while null or any other string gives "keaks".
        mPlaylistType = if ("beat" == contentType) "beats" else "keaks"
    }
}
