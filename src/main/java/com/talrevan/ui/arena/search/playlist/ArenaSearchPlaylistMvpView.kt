/*
 * Callbacks the playlist-search presenter uses to drive the screen: skeleton and paging loaders,
 * first and later result pages, and empty and error states.
 */
package com.talrevan.ui.arena.search.playlist

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView

interface ArenaSearchPlaylistMvpView : MvpView {
    fun showSkeleton()

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showLoadError()

    fun displayPlaylists(playlists: List<Playlist>)

    fun displayMorePlaylists(playlists: List<Playlist>)

    fun displayEmpty()

    fun internetError()
}
