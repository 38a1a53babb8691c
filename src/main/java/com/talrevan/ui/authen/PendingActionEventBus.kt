package com.talrevan.ui.authen

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object PendingActionEventBus {
    /**
     * A PublishSubject replays nothing, so only subscribers already listening when an event is
     * sent receive it.
     */
    private val pendingActionBus: PublishSubject<String> = PublishSubject.create()
    /**
     * Kept after sending, so repeated sends emit the same id until it is replaced.
     */
    private var pendingAction = "action_nothing"
    fun updatePendingAction(actionId: String) {
        pendingAction = actionId
    }
    /**
     * Manually emit the latest pending action id on the BUS
     */
    fun sendCurrentPendingActionEvent() {
        pendingActionBus.onNext(pendingAction)
    }

    /**
     * Listen on hypothetical pending action broadcasted on the BUS
     */
    fun listenOnEvents(): Observable<String> {
        return pendingActionBus
    }
}
