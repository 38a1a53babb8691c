/*
 * Item callbacks the video adapter raises on its host; showAuthenticationMenu has an empty
 * default, so implementers may leave it out.
 */
package com.talrevan.ui.arena.search.video

interface ArenaSearchVideoItemListener {
    fun onContentClick(contentType: String, contentId: String)
    fun onSeeProfile(profileId: String)
    fun onAddToPlaylist(contentType: String, contentId: String, presetNewPlaylistTitle: String)
    fun showAuthenticationMenu(trigger: String) {}
}
