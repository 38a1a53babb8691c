/*
 * Callbacks the presenter uses to drive the playlist screen: full or appended results, the
 * trailing loading row, skeleton, error, empty and no-internet states.
 */
package com.talrevan.ui.arena.arenaplaylists

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView

interface ArenaPlaylistsMvpView : MvpView {
    fun displayPlaylists(playlists: List<Playlist>)

    fun displayMorePlaylists(playlists: List<Playlist>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun displayEmpty()

    fun internetError()
}
