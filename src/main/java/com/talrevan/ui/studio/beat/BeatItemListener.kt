/*
 * Callbacks a beat list row uses to report clicks, sharing, playlist and album actions, purchase
 * and sign-in requests, and to show popups. Only four of these methods have no default body and
 * must be implemented.
 */
package com.talrevan.ui.studio.beat

import com.talrevan.keakrcomponents.dialog.BasePopup
import com.talrevan.models.Beat

interface BeatItemListener {
    fun onBeatClicked(position: Int)
    fun onOpenBeatContent(beat: Beat) {}
    fun continuePlayWhenEnd(): Boolean { return true }
    fun internalShare(url: String)
    fun showPopup(popup: BasePopup) {}
    fun onAddToPlaylist(beat: Beat)
    fun showAuthenticationMenu(trigger: String, videoId: String?, beatId: String?) {}
    fun onBeatChosen(beat: Beat) {}
    fun onValidClick(beat: Beat)
    fun onAddToAlbum(track: Beat) {}
    fun goToBuyBeat(beat: Beat) {}
}
