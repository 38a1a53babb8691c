/*
 * Client event that also carries the affected media and whether it is playing. Listeners on the
 * client bus tell it apart from a plain PlayerEvent by a type check.
 */
package com.talrevan.ui.player

class PlayerEventMediaUpdated(
        event: Int,
        playerContext: String,
        val media: IPlayerMedia,
        val isPlaying: Boolean
) : PlayerEvent(event, playerContext)
