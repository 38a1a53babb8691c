/*
 * Keeps only the media items that implement IPlayerMedia, in their original order, and silently
 * drops the rest.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.player.IPlayerMedia

internal class MediaItemsToPlayerMedia : (List<IMediaItem>) -> List<IPlayerMedia> {
    override fun invoke(mediaItems: List<IMediaItem>): List<IPlayerMedia> {
        return mediaItems.filterIsInstance<IPlayerMedia>()
    }
}
