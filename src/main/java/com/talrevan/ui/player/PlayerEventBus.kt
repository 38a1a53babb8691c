/*
 * Process-wide pair of PublishSubject channels: one carries PlayerServiceEvent toward the player
 * service, the other carries PlayerEvent toward clients. The subjects do not replay, so a
 * subscriber only receives events sent after it subscribes. onNext must not be called concurrently
 * from several threads.
 */
package com.talrevan.ui.player

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object PlayerEventBus {

    private val playerServiceBus = PublishSubject.create<PlayerServiceEvent>()
    private val playerClientBus = PublishSubject.create<PlayerEvent>()

    /**
     * -> Service
     */
    fun sendServiceEvent(eventType: Int) = run {
        playerServiceBus.onNext(PlayerServiceEvent(eventType))
    }

    fun sendServicePlayPosition(position: Int) = run {
        // Always uses event type 6 and attaches the position.
        playerServiceBus.onNext(PlayerServiceEvent(6, position))
    }

    fun listenOnServiceEvents(): Observable<PlayerServiceEvent> = playerServiceBus

    /**
     * Client <-
     */

    fun sendClientEventUpdate(
            eventType: Int,
            playerContext: String,
            beat: IPlayerMedia,
            isPlaying: Boolean
    ) = run {
        playerClientBus.onNext(PlayerEventMediaUpdated(eventType, playerContext, beat, isPlaying))
    }

    fun sendClientEvent(eventType: Int, playerContext: String) = run {
        playerClientBus.onNext(PlayerEvent(eventType, playerContext))
    }

    fun listenOnClientEvents(): Observable<PlayerEvent> = playerClientBus
}
