/*
 * Callbacks through which the playlists presenter pushes full lists, extra pages, empty, loading,
 * error and creation results to its screen.
 */
package com.talrevan.ui.playlist.list

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView

interface PlaylistsMvpView : MvpView {
    fun displayPlaylists(playlists: List<Playlist>)
    fun displayMorePlaylists(playlists: List<Playlist>)
    fun displayEmpty()
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun internetError()
    fun onPlaylistCreated(playlist: Playlist)
}
