/*
 * Shares quest events through one PublishSubject; subscribers receive only events sent after they
 * subscribe.
 */
package com.talrevan.ui.quest

import com.talrevan.models.quest.Quest

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object QuestEventBus {

    private val bus = PublishSubject.create<QuestEvent>()

    fun sendEvent(event: Int, quest: Quest) {
        bus.onNext(QuestEvent(event, quest, quest.id))
    }

    fun listenOnEvents(): Observable<QuestEvent> = bus

    /**
     * questId is private, but as a constructor property it still counts in equals, hashCode and
     * toString.
     */
    data class QuestEvent(val event: Int, val quest: Quest?, private val questId: String?)
}
