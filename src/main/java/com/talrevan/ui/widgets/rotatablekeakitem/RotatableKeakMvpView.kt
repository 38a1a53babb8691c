/*
 * Declares the calls a presenter makes on a rotatable item view: rotating by degrees or undoing
 * the last rotation, swapping portrait and landscape thumbnails, tooltips, full-screen landscape
 * and the landscape beat name.
 */
package com.talrevan.ui.widgets.rotatablekeakitem

import com.talrevan.ui.base.MvpView

interface RotatableKeakMvpView : MvpView {
    fun initLandscapeUi(beatName: String)
    fun rotateBy(degrees: Int)
    fun showLandscapeThumbnail()
    fun showPortraitThumbnail()
    fun loadThumbnail(url: String, width: Float)
    fun showLandscapeTooltip()
    fun hideTooltip()
    fun enterFullScreenLandscape()
    fun revertLastRotation()
    fun onOrientationChange(isPortrait: Boolean)
    fun showBeatNameOnLandscape(beatName: String)
    fun hideBeatNameOnLandscape()
    fun resetViewHolder()
    fun hideThumbnail()
}
