/*
 * Sends a MediaProcessingEventBus event built from the id, type and state of the constructor's
 * MediaProcessingBattle, ignoring the invoke argument; a null field throws NullPointerException
 * before anything is sent.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessingBattle
import com.talrevan.ui.profile.MediaProcessingEventBus

class PublishOrRespondBattleSendEvent (private val mediaProcessing: MediaProcessingBattle) :
    Function1<MediaProcessingBattle, Unit>{
    override fun invoke(ignored: MediaProcessingBattle) {
        val id = mediaProcessing.id
        val type = mediaProcessing.type
        val state = mediaProcessing.state
        MediaProcessingEventBus.sendEvent(MediaProcessingEventBus.Event(id!!, type!!, state!!))
    }
}
