package com.talrevan.models

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A simple in memory bus object to notify other components
 * of emergency events.
 */

object EmergencyEventBus {
    /**
     * PublishSubject replays nothing, so statuses sent before a subscriber attaches never reach
     * it.
     */
    private val eventBus = PublishSubject.create<Int>()

    fun sendEvent(status: Int) {
        eventBus.onNext(status)
    }

    fun listenOnEvents(): Observable<Int> {
        return eventBus
    }
}
