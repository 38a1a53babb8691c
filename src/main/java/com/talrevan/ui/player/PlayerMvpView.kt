/*
 * View contract driven by the player presenter. It covers playback state and progress display,
 * validation states, and collapsing, expanding and closing the player. It also hands a Beat off to
 * recording, purchase, comments, sharing, playlist and authentication flows.
 */
package com.talrevan.ui.player

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView

interface PlayerMvpView : MvpView {

    fun showInvalidated()

    fun showValidated()

    fun collapsePlayer()

    fun closePlayer()

    fun expandPlayerDetail()

    fun redirectToProfile(url: String)

    fun startRecording(media: Beat)

    fun goToBuyBeat(media: Beat)

    fun showAuthenticationMenu(reason: String, beat: Beat)

    fun showActionMenu(beat: Beat)

    fun showCollapsedPlayerProgress(progress: Int)

    fun showExpandedPlayerProgress(progress: Int)

    fun showPlayerProgressTime(time: String)

    fun updatePlayingState(isPlaying: Boolean)

    fun loadBeatInfo(beat: IPlayerMedia)

    fun openComments(beat: Beat)

    fun internalShare(beatId: String)

    fun actionExternalShare(shareText: String, shareId: String?)

    fun continueAddToPlaylist(beat: Beat)

    fun continueShareMedia()

    fun updateViewPager()

    fun sharedSuccessFull()

}
