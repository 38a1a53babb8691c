/*
 * Contract through which the presenter drives the add-to-playlist screen: full lists, further
 * pages, loading and skeleton rows, the empty state, load errors, and the outcome of adding
 * content to a playlist.
 */
package com.talrevan.ui.playlist.list

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView

interface AddContentToPlaylistMvpView : MvpView {

    fun displayPlaylists(playlists: List<Playlist>)

    fun displayMorePlaylists(playlists: List<Playlist>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun hideLoader()

    fun displayEmpty()

    fun onInternetError()

    fun onContentAlreadyInPlaylistError()

    fun onContentAddedToPlaylist()

    fun onPlaylistChosen(playlist: Playlist)
}
