/*
 * Copies playlist beats into a fresh ArrayList of player media, keeping their order, and returns
 * an empty list for empty input.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.models.Beat
import com.talrevan.ui.player.IPlayerMedia

internal class PlaylistBeatsToMediaList : (List<Beat>) -> ArrayList<IPlayerMedia> {
    override fun invoke(beats: List<Beat>): ArrayList<IPlayerMedia> {
        return ArrayList(beats)
        }
    }
