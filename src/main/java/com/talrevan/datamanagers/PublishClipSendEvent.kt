/*
 * Sends a MediaProcessingEventBus event built from the id, type and state of the constructor's
 * MediaProcessing, ignoring the invoke argument; a null field throws NullPointerException before
 * anything is sent.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.ui.profile.MediaProcessingEventBus

class PublishClipSendEvent (private val mediaProcessing: MediaProcessing) :
    Function1<MediaProcessing, Unit>{
    override fun invoke(ignored: MediaProcessing) {
        val id = mediaProcessing.id
        val type = mediaProcessing.type
        val state = mediaProcessing.state
        MediaProcessingEventBus.sendEvent(MediaProcessingEventBus.Event(id!!, type!!, state!!))
    }
}
