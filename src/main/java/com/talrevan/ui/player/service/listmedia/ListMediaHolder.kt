/*
 * Keeps one process-wide list of playable media that other code reads by index. Replacing or
 * appending entries also posts client event 1 with the caller's player context.
 */
package com.talrevan.ui.player.service.listmedia

import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerEventBus
import java.util.LinkedList

object ListMediaHolder {

    val mediaList: LinkedList<IPlayerMedia> = LinkedList()

    fun setMedia(newMediaList: List<IPlayerMedia>, playerContext: String) {
        mediaList.clear()
        mediaList.addAll(newMediaList)
        PlayerEventBus.sendClientEvent(1, playerContext)
    }

    fun addMedia(newMediaList: List<IPlayerMedia>, playerContext: String) {
        mediaList.addAll(newMediaList)
        PlayerEventBus.sendClientEvent(1, playerContext)
    }

    /**
     * Out-of-range indexes, including negative ones, are logged and return null instead of
     * throwing.
     */
    fun getMedia(index: Int): IPlayerMedia? {
        if (index >= 0 && index < mediaList.size) {
            return mediaList[index]
        }
        TalrevanLog.addLog(Exception("mediaList index $index wrong MediaList size ${mediaList.size}"))

        return null
    }

    /**
     * Returns -1 if no item has that ID.
     */
    fun indexOfFirst(beatId: String): Int {
        return mediaList.indexOfFirst { item -> item.provideId() == beatId }
    }
}
