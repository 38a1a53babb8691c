/*
 * Passes the bound service's player to the player fragment once the binding connects;
 * disconnection is ignored.
 */
package com.talrevan.ui.player.service.listmedia

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import androidx.fragment.app.FragmentManager

import com.talrevan.ui.player.PlayerFragment

class PlayerServiceConnection(private val fragmentManager: FragmentManager) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        (fragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?)?.let { playerFragment ->
            (iBinder as PlayerServiceBinder).exoPlayerInstance?.let { playerFragment.initPlayerView(it) }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
    }
}
