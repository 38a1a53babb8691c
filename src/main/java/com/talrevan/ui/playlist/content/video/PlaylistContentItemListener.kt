/*
 * Callbacks that row view holders use to pass user actions back to the screen. Positions come from
 * the adapter. Ids are nullable because the holder's fields may not be set.
 */
package com.talrevan.ui.playlist.content.video

import com.talrevan.models.Beat
import com.talrevan.models.media.IMediaItem

interface PlaylistContentItemListener {

    fun onSeeProfile(profileId: String?)

    fun onContentClick(position: Int)

    fun onBeatClick(position: Int)

    fun logContentEngaged()

    fun showAuthenticationMenu(triggerType: String)

    fun onAddToPlaylist(contentType: String?, contentId: String?, presetPlaylistTitle: String?)

    fun externalShareMediaItem(mediaItem: IMediaItem)

    fun shareCopyMediaItemUrl(mediaItem: IMediaItem)

    fun internalShareMediaItem(mediaItem: IMediaItem)

    fun goToBuyBeat(beat: Beat)

    fun onDelete(elementId: String?)

    /**
     * This is checked each time the more menu opens, to decide whether the delete entry is added.
     */
    fun canDelete(): Boolean

}
