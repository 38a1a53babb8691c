/*
 * When the binding connects, gives the ExoPlayer supplied at construction to the bound service,
 * provided the binder still holds it.
 */
package com.talrevan.ui.player.service.singlemedia

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.google.android.exoplayer2.ExoPlayer

class PlayerHolderServiceConnection(private val player: ExoPlayer) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        (iBinder as PlayerHolderServiceBinder).getServiceInstance()
                ?.setPlayer(player)
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
    }
}
