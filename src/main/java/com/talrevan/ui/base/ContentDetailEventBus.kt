/*
 * Process-wide event bus: each sendEvent wraps its arguments and pushes the event into a
 * PublishSubject.
 */
package com.talrevan.ui.base

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ContentDetailEventBus {

    private val contentDetailBus = PublishSubject.create<ContentDetailEvent>()

    fun sendEvent(event: Int, eventContentId: String) {
        contentDetailBus.onNext(ContentDetailEvent(event, eventContentId))
    }

    fun sendEvent(event: Int, eventContentId: String, value: Int) {
        contentDetailBus.onNext(ContentDetailEvent(event, eventContentId, value))
    }

    /**
     * Returns the subject itself, so subscribers get only events sent after they subscribe.
     */
    fun listenOnEvents(): Observable<ContentDetailEvent> {
        return contentDetailBus
    }
}
