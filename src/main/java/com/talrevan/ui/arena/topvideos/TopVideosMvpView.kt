/*
 * Lists the calls the top-videos presenter makes on its view: the full list or an appended page,
 * the loading row, skeleton and error states, and opening content details.
 */
package com.talrevan.ui.arena.topvideos

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface TopVideosMvpView : MvpView {

    fun displayVideos(videoItems: List<IMediaItem>)

    fun displayMoreVideos(videoItems: List<IMediaItem>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()

    fun startContentDetails()

    fun internetError()
}
