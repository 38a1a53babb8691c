/*
 * View contract for the extract screen: seeking and pausing the player, moving the progress cursor
 * and returning the chosen range.
 */
package com.talrevan.ui.videoextract

import com.talrevan.ui.base.MvpView

interface ChooseVideoExtractMvpView: MvpView {

  fun closeWithSuccess(from: Long, to: Long)

  fun seekPlayer(position: Long)

  fun pausePlayer()

  fun updatePlayingProgress(progress: Float)

}
