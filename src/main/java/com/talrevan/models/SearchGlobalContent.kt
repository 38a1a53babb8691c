/*
 * Collects a global search result in separate lists by category; hasResults is true when any
 * category list is non-empty.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.talrevan.models.media.IMediaItem

class SearchGlobalContent {
    @Expose
    val users: List<Profile>? = null

    @Expose
    val keaks: List<IMediaItem>? = null

    @Expose
    val playlists: List<Playlist>? = null

    @Expose
    val hashtags: List<Hashtag>? = null

    @Expose
    val beats: List<Beat>? = null

    @Expose
    val albums: List<Playlist>? = null

    @Expose
    val singles: List<Beat>? = null

    /**
     * Null and empty lists both count as absent, so with users = [] and beats holding one Beat,
     * hasResults is true only through beats.
     */
    fun hasPlaylists() = !playlists.isNullOrEmpty()
    fun hasUsers() = !users.isNullOrEmpty()
    fun hasKeaks() = !keaks.isNullOrEmpty()
    fun hasHashtags() = !hashtags.isNullOrEmpty()
    fun hasBeats() = !beats.isNullOrEmpty()
    fun hasAlbums() = !albums.isNullOrEmpty()
    fun hasSingles() = !singles.isNullOrEmpty()
    fun hasResults() = (hasPlaylists() || hasUsers() || hasKeaks() || hasHashtags() || hasBeats() || hasAlbums() || hasSingles())
}
