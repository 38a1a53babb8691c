/*
 * Calls a content screen receives: binding a keak, battle, live or rotatable keak with its origin,
 * progress, bind errors and playback control.
 */
package com.talrevan.ui.content

import com.talrevan.models.Battle
import com.talrevan.models.Keak
import com.talrevan.ui.base.MvpView

interface ContentMvpView:MvpView {
    fun bindKeak(keak: Keak, origin: String?)
    fun bindBattle(battle: Battle, origin: String?)
    fun showProgress(show: Boolean)
    fun bindLive(keak: Keak, origin: String?)
    fun bindRotatableKeak(keak: Keak, origin: String?)
    fun onBindError()
    fun playVideo()
    fun pauseVideo()

}
