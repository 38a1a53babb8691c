/*
 * Broadcasts BeatEvent values through a single RxJava PublishSubject. Subscribers from
 * listenOnEvents receive only events sent after they subscribe. The overload that takes a beat
 * fills beatId from beat.id.
 */
package com.talrevan.ui.beatupload

import com.talrevan.models.Beat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object BeatsEventBus {

    private val beatBus = PublishSubject.create<BeatEvent>()

    fun sendEvent(event: Int, beat: Beat) {
        beatBus.onNext(BeatEvent(event, beat, beat.id))
    }

    fun sendEvent(event: Int, beatId: String?) {
        beatBus.onNext(BeatEvent(event, null, beatId))
    }
    fun sendEvent(event: Int) {
        beatBus.onNext(BeatEvent(event, null, null))
    }

    fun listenOnEvents(): Observable<BeatEvent> = beatBus
}
