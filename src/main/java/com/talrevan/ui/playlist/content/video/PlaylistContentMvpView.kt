/*
 * View contract that the playlist content screen implements. The presenter uses it to show loading
 * and skeleton states, show elements, open content and beats, run the edit, cover, delete and
 * reorder flows, share, and report subscription changes.
 */
package com.talrevan.ui.playlist.content.video

import android.content.Intent
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistElement
import com.talrevan.ui.base.MvpView

interface PlaylistContentMvpView : MvpView {

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLaunchButton(show: Boolean)

    fun initPlaylistContent(playlist: Playlist)

    fun initPlaylistMetaData(playlist: Playlist)

    fun displayEmpty()

    fun displayElements(elements: List<PlaylistElement>)

    fun displayMoreElements(elements: List<PlaylistElement>)

    fun onStartPlaylistContentClick(position: Int)

    fun startContentDetails(mediaItemId: String?)

    fun onStartPlaylistBeatClick(position: Int)

    fun internetError()

    fun showLoadError()

    fun showEditPlaylist(playlist: Playlist)

    fun startTakePictureIntent(intent: Intent)

    fun coverUploadError()

    fun onEdited(result: Boolean)

    /**
     * The playlist id can be null and is passed together with a success flag for the outcome.
     */
    fun onPlaylistDeleted(playlistId: String?, success: Boolean)

    fun onInternetError()

    /**
     * The element id is non-null here, unlike the nullable id that rows pass to onDelete.
     */
    fun onElementDeletedFromPlaylist(elementId: String)

    fun startModifyOrder(playlist: Playlist)

    fun externalShare(profileUrl: String?)

    fun internalShare(profileUrl: String?)

    /**
     * Has the same name as the row holder's continueShare but is declared separately on this view.
     */
    fun continueShare()

    /**
     * Takes a mutable ArrayList of cover image URLs rather than a read-only List.
     */
    fun showThumbnailAndGradientBackground(biggestCoverImageUrls: ArrayList<String>)

    fun onSubscribedPlaylist()

    fun onUnSubscribedPlaylist()

}
