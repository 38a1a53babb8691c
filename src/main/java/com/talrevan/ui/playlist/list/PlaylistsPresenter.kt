/*
 * Loads either the signed-in user's playlists or another user's playlists, one page at a time,
 * through PlaylistManager, and hands the results to the view on the main thread. A single
 * PaginationHandler is shared by loadPlaylists, loadMore and refreshPlaylists. After each response
 * its token decides whether a trailing loading item is shown. The user id, type and album flag are
 * read each time a request is built, so they should be set before loading. A profile event bus
 * subscription refreshes the list and is disposed in detachView.
 */
package com.talrevan.ui.playlist.list

import android.text.TextUtils
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Playlist
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.ProfileEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import javax.inject.Inject

class PlaylistsPresenter @Inject
constructor(private val mPlaylistManager: PlaylistManager, private val mAnalyticsManager: AnalyticsManager)
    : BasePresenter<PlaylistsMvpView>() {

    private var mOrigin: String? = null
    private var mProfileBusSubscription: Disposable? = null
    private var mUserId: String? = null

    // Passed to the manager on every request; a null continuationToken here means no further page
    // is expected.
    private val paginationHandler = PaginationHandler()
    // Starts empty, and setPlaylistType ignores null, so an earlier non-null value is kept.
    private var playlistType = ""
    private var isAlbum: Boolean? = null

    fun generateProfileOrigin() {
        // Reads isMyList, so setUserId should come first or the origin reflects a stale id.
        mOrigin = if (isMyList) AnalyticsConstants.Origin.MY_PROFILE_PAGE else AnalyticsConstants.Origin.PROFILE_PAGE
    }

    fun setPlaylistType(playlistType: String?) {
        if (playlistType != null) {
            this.playlistType = playlistType
        }
    }

    fun setIsAlbum(isAlbum: Boolean?) {
        this.isAlbum = isAlbum
    }

    fun setUserId(userId: String?) {
        mUserId = userId
    }

    val isMyList: Boolean
        get() = TextUtils.isEmpty(mUserId) || PrefsManager.getTalrevanUserId() == mUserId

    fun loadPlaylists() {
        mvpView?.showSkeleton()
        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isEmpty()) {
                        mvpView?.displayEmpty()
                    } else {
                        mvpView?.displayPlaylists(it)
                        // The loading item is appended only if a token remains after this page.
                        if (paginationHandler.continuationToken != null) {
                            mvpView?.addLoadingItem()
                        }
                    }
                }, {
                    TalrevanLog.addLog(it)
                    mvpView?.showLoadError()
                    if (it is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    fun loadMore() {
        // With no token left, no request is made, so repeated scroll callbacks after the last page
        // do nothing.
        if (paginationHandler.continuationToken == null) {
            return
        }

        compositeDisposable.add(requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.displayMorePlaylists(it)
                    if (paginationHandler.continuationToken != null) {
                        mvpView?.addLoadingItem()
                    }
                }, {
                    TalrevanLog.addLog(it)
                    // A failed extra page only drops the loading item and keeps the rows already
                    // shown.
                    mvpView?.removeLoadingItem()
                    if (it is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    fun refreshPlaylists() {
        // The token is reset before loading so the new request is not sent with the old
        // continuation token.
        paginationHandler.resetToken()
        loadPlaylists()
    }

    private fun requestObservable(): Maybe<List<Playlist>> {

        // Both conditions are needed: an empty id or the user's own id falls through to
        // getMyPlaylists.
        return if (!TextUtils.isEmpty(mUserId) && !isMyList) {
            mPlaylistManager.getPlaylistByUserId(mUserId, playlistType, isAlbum, paginationHandler)
        } else {
            mPlaylistManager.getMyPlaylists(playlistType, isAlbum, paginationHandler)
        }
    }

    fun createPlaylist(title: String?) {
        // The title must be non-null; the same constant is used for the request and the local
        // model.
        compositeDisposable.add(mPlaylistManager.createPlaylist(title!!, "keaks")
                .map { (value) ->
                    val id = value
                    // The created playlist is built locally from the returned id rather than
                    // fetched again.
                    Playlist.myNewPlaylist(id, title, "keaks")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.onPlaylistCreated(it)
                }, {
                    TalrevanLog.addLog(it)
                    if (it is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }))
    }

    override fun detachView() {
        // This subscription lives outside compositeDisposable and is nulled so
        // subscribeToProfileBus can subscribe again after a later attach.
        mProfileBusSubscription?.dispose()
        mProfileBusSubscription = null
        super.detachView()
    }

    fun subscribeToProfileBus() {
        // The null check stops repeated calls from stacking duplicate bus listeners.
        if (mProfileBusSubscription == null) {
            mProfileBusSubscription = ProfileEventBus.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Event 6 triggers a reload of the playlists
                        when (it) {
                            // Any other event value is ignored.
                            6 -> refreshPlaylists()
                        }
                    }, {
                        TalrevanLog.addLog(it)
                    })

        }
    }

    fun logPlaylistOpened(playlist: Playlist?) {
        if (isMyList) {
            mAnalyticsManager.logWamPlaylistsPagePlaylistOpen(playlist!!.id)
        } else {
            mAnalyticsManager.logProfilePlaylistsPagePlaylistOpen(playlist!!.id, mUserId)
        }
        // mOrigin stays null unless generateProfileOrigin ran earlier.
        mAnalyticsManager.logPlaylistOpened(mOrigin, playlist)
    }

    fun logPlaylistCreate() {
        mAnalyticsManager.logPlaylistCreate(mOrigin, "keaks")
    }
}
