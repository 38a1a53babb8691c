/*
 * Callbacks that ChooseVideoPresenter uses to update the video list: a full page, an added page,
 * the empty state, the trailing loading item, skeleton placeholders and a failed load.
 */
package com.talrevan.ui.quest.create.video

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface ChooseVideoMvpView : MvpView {

    fun displayVideos(videos: List<IMediaItem>)

    fun displayMoreVideos(videos: List<IMediaItem>)

    fun displayEmpty()

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun showLoadError()
}
