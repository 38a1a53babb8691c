/*
 * Callbacks the presenter uses to fill, extend, empty or mark loading state in the video list.
 */
package com.talrevan.ui.promote.video

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface PromoteChooseVideoMvpView : MvpView {
    fun displayVideos(videos: List<IMediaItem>)
    fun displayMoreVideos(videos: List<IMediaItem>)
    fun displayEmpty()
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
}
