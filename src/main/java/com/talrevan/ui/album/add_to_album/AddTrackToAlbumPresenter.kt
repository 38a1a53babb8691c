/*
 * Drives a screen that lists albums a track can be added to, pages through them, and then adds the
 * track to a chosen album. Every album request goes through
 * mPlaylistManager.getAlbumForAddingTrack with the same PaginationHandler. loadAlbums resets that
 * handler and shows the first page. loadMore fetches further pages only while a continuation token
 * remains. setContentId must be called before addContentToAlbum, because the stored id is what
 * gets sent, and setOrigin supplies the value logged by logAlbumCreate. Results are observed on
 * the main thread, and subscriptions are kept in compositeDisposable.
 */
package com.talrevan.ui.album.add_to_album

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.Playlist
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class AddTrackToAlbumPresenter @Inject constructor(
    private val mPlaylistManager: PlaylistManager,
    private val mAnalyticsManager: AnalyticsManager
) :
    BasePresenter<AddTrackToAlbumMvpView>() {


    /**
     * One handler is passed to every request; its continuationToken, read after each response,
     * decides whether another page exists.
     */
    private val mPaginationHandler = PaginationHandler()

    private var mOrigin: String? = null
    private var mContentId: String? = null

    private fun requestObservable(): Maybe<List<Playlist>> {
        return mPlaylistManager.getAlbumForAddingTrack(mPaginationHandler)
    }

    fun loadAlbums() {
        // Resetting first makes this request start from the first page instead of continuing a
        // token left by earlier paging.
        mPaginationHandler.resetToken()
        mvpView?.showSkeleton()

        compositeDisposable.add(requestObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ albums ->
                if (albums.isEmpty())
                    mvpView?.displayEmpty()
                else {
                    mvpView?.displayAlbums(albums)
                    // A token that is still non-null after the page means more pages remain, so a
                    // loading row is appended for loadMore.
                    if (mPaginationHandler.continuationToken != null)
                        mvpView?.addLoadingItem()
                }
            }, { throwable ->
                TalrevanLog.addLog(throwable)
                mvpView?.showLoadError()
                if (throwable is TalrevanApiHelper.RXHttpException)
                    throwable.talrevanApiError?.message?.let { message -> mvpView?.toastError(message) }
            }))
    }

    fun loadMore() {
        // A null token means the last page was already shown or nothing was loaded yet, so no
        // request is made.
        if (mPaginationHandler.continuationToken == null)
            return

        compositeDisposable.add(requestObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ albums ->
                mvpView?.displayMoreAlbums(albums)
                if (mPaginationHandler.continuationToken != null)
                    mvpView?.addLoadingItem()
            }, { throwable ->
                TalrevanLog.addLog(throwable)
                // On failure the loading row is removed and the albums already shown stay in
                // place.
                mvpView?.removeLoadingItem()
                if (throwable is TalrevanApiHelper.RXHttpException)
                    throwable.talrevanApiError?.message?.let { message -> mvpView?.toastError(message) }
            }))
    }


    fun addContentToAlbum(playlistId: String?) {
        mvpView?.showLoader()
        compositeDisposable.add(
            mPlaylistManager.addContentToPlaylist(playlistId, "beat", mContentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.hideLoader()
                    // Both profile events are sent before the view is told the content was added.
                    ProfileEventBus.sendEvent(9)
                    ProfileEventBus.sendEvent(8)
                    mvpView?.onContentAddedToAlbum()
                }, { throwable ->
                    TalrevanLog.addLog(throwable)
                    mvpView?.hideLoader()
                    // An API error with code 703 gets its own view callback instead of a toast,
                    // other API errors show their message if one exists, and non-HTTP errors only
                    // hide the loader.
                    if (throwable is TalrevanApiHelper.RXHttpException) {
                        // 703: the track is already in the album
                        if (throwable.talrevanApiError?.code == 703) {
                            mvpView?.onTrackAlreadyInAlbumError()
                        } else throwable.talrevanApiError?.message?.let { message ->
                            mvpView?.toastError(message)
                        }
                    }
                }))
    }


    /**
     * Set the origin, so we know from where the add to album was started
     */
    fun setOrigin(origin: String?) {
        mOrigin = origin
    }

    /**
     * @param contentId The track id
     */
    fun setContentId(contentId: String?) {
        mContentId = contentId
    }


    fun logAlbumCreate() {
        // mOrigin is null if setOrigin was never called, and it is passed on unchanged.
        mAnalyticsManager.logPlaylistCreate(
            mOrigin,
            "album"
        )
    }
}
