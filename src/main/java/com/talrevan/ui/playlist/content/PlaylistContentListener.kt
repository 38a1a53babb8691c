/*
 * Callbacks reporting a playlist's deletion and the exit from its content view.
 */
package com.talrevan.ui.playlist.content

interface PlaylistContentListener {
    fun onPlaylistDeleted(playlistId : String?, deletedByUser: Boolean)
    fun onQuitPlaylistContent(wasCancelled : Boolean)
}
