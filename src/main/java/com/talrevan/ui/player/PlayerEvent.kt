/*
 * Base event for player clients: an integer event type plus the player context string it concerns.
 */
package com.talrevan.ui.player

open class PlayerEvent(
    val event: Int,
    val playerContext: String
)
