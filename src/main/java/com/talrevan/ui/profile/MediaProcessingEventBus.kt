/*
 * Relays media-processing events from senders to subscribers through one shared PublishSubject.
 * Subscribers receive only events sent after they subscribe, delivered on the Android main thread.
 */
package com.talrevan.ui.profile

import com.talrevan.models.MediaProcessing

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

object MediaProcessingEventBus {
    private val subject = PublishSubject.create<Event>()

    @JvmStatic
    fun listenOnEvents(): Observable<Event> {
        // Each call returns a new observeOn wrapper, so every subscriber gets its own main-thread
        // delivery.
        return subject.observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun sendEvent(event: Event) {
        // With no subscribers, the event is simply lost.
        subject.onNext(event)
    }

    class Event(
        val mediaProcessingId: String,
        val type: MediaProcessing.Type,
        val state: MediaProcessing.State
    )
}
