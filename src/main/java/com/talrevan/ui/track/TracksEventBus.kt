/*
 * Process-wide bus for TrackEvents; subscribers get only events sent after they subscribe, because
 * a PublishSubject replays nothing.
 */
package com.talrevan.ui.track

import com.talrevan.models.Beat

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object TracksEventBus {

    private val trackBus: PublishSubject<TrackEvent> = PublishSubject.create()

    fun sendEvent(event: Int, track: Beat) {
        trackBus.onNext(TrackEvent(event, track, track.id))
    }

    /**
     * Id-only events carry a null track.
     */
    fun sendEvent(event: Int, trackId: String?) {
        trackBus.onNext(TrackEvent(event, null, trackId))
    }

    fun listenOnEvents(): Observable<TrackEvent> {
        return trackBus
    }

}
