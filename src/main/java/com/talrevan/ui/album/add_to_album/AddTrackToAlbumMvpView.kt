/*
 * Callbacks the add-to-album presenter uses to show full and paged album lists, loading and
 * skeleton states, the empty state, and the outcome of adding content.
 */
package com.talrevan.ui.album.add_to_album

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView

interface AddTrackToAlbumMvpView : MvpView {

    fun displayAlbums(albums: List<Playlist>)

    fun displayMoreAlbums(albums: List<Playlist>)

    fun showSkeleton()

    fun showLoadError()

    fun showLoader()

    fun hideLoader()

    fun displayEmpty()

    fun addLoadingItem()

    fun removeLoadingItem()

    fun onContentAddedToAlbum()

    fun onTrackAlreadyInAlbumError()

    fun toastError(message: String)
}
