package com.talrevan.ui.player.service.listmedia

import android.os.Binder
import com.google.android.exoplayer2.ExoPlayer
import java.lang.ref.WeakReference

/**
 * Service binder responsible for providing the [ExoPlayer] instance that's handled on
 * the [PlayerService].
 * This will wrap the [ExoPlayer] instance we have created on the [PlayerService] in a [WeakReference].
 * Once the instance is no longer reachable we'll just be returning `null`.
 */
class PlayerServiceBinder(player: ExoPlayer) : Binder() {

    private val playerWeakReference: WeakReference<ExoPlayer>

    /**
     * This will return a instance to the current [ExoPlayer] being used on the [PlayerService]
     */
    val exoPlayerInstance: ExoPlayer?
        get() = playerWeakReference.get()

    /**
     * Holding the player weakly means the binder never keeps it alive after the service releases
     * it, so callers must handle null.
     */
    init {
        playerWeakReference = WeakReference(player)
    }
}
