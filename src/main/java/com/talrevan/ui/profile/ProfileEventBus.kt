/*
 * Relays integer profile-change codes to current subscribers through a PublishSubject; subscribers
 * receive only events sent after they subscribe.
 */
package com.talrevan.ui.profile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ProfileEventBus {

    private val profileBus = PublishSubject.create<Int>()

    @JvmStatic
    fun sendEvent(userModificationAction: Int) {
        profileBus.onNext(userModificationAction)
    }

    @JvmStatic
    fun listenOnEvents(): Observable<Int> {
        return profileBus
    }
}
