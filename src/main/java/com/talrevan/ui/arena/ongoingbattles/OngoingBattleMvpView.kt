/*
 * Callbacks through which the ongoing-battles presenter replaces or extends the video list,
 * manages loading and skeleton rows, and reports errors.
 */
package com.talrevan.ui.arena.ongoingbattles

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface OngoingBattleMvpView : MvpView {
    // data display
    fun displayVideos(videoItems: List<IMediaItem>)
    fun displayMoreVideos(videoItems: List<IMediaItem>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()

    fun internetError()

    fun startContentDetails()
}
