/*
 * Callbacks the beat-videos presenter uses to drive the screen: full and appended lists, loading
 * row, skeleton, errors, empty state and opening details.
 */
package com.talrevan.ui.beatcontent

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface BeatContentVideosMvpView : MvpView {

    fun displayVideos(videos: List<IMediaItem>)

    fun displayMoreVideos(moreVideos: List<IMediaItem>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun showEmpty()

    fun internetError()

    fun startContentDetails()
}
