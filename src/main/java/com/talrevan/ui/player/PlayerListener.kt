/*
 * Host-side callbacks to show, start and close the player, plus a query for whether it is active.
 */
package com.talrevan.ui.player

import com.talrevan.models.PlayerRequestInfo

interface PlayerListener {
    fun isPlayerActive(): Boolean
    fun showPlayer(show: Boolean, expandPlayer: Boolean)
    fun onStartPlayer(
        playerContext: String,
        itemList: List<IPlayerMedia>,
        position: Int,
        requestInfo: PlayerRequestInfo
    )

    fun onClosePlayer()
}
