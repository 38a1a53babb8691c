/*
 * Row click callback, plus the user id and layout style that rows read.
 */
package com.talrevan.ui.playlist.list

import com.talrevan.models.Playlist

interface PlaylistListener {
    fun onPlaylistClick(playlist: Playlist)
    fun getUserId(): String?
    val playlistStyle: String

}
