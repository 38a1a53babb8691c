/*
 * Callbacks TagVideosPresenter uses to drive the tag grid: full list, appended pages, loading row,
 * skeleton, empty, errors and navigation.
 */
package com.talrevan.ui.tagdetail

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface TagVideosMvpView : MvpView {
    fun displayVideos(videoItems: List<IMediaItem>)
    fun displayMoreVideos(moreVideos: List<IMediaItem>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun displayNoVideos()
    fun internetError()
    fun startContentDetails()
}
