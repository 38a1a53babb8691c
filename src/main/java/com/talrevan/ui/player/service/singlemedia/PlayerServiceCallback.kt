/*
 * Callback whose next-item skip does nothing by default, while hasNext must be implemented.
 */
package com.talrevan.ui.player.service.singlemedia

interface PlayerServiceCallback {
    fun skipToNext() {
    }

    fun hasNext() : Boolean
}
