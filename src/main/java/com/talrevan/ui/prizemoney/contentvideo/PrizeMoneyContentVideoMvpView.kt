package com.talrevan.ui.prizemoney.contentvideo

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

/**
 * showVideos replaces the list, while addVideos appends the next page.
 */
interface PrizeMoneyContentVideoMvpView : MvpView {
    fun showVideos(videos: List<IMediaItem>)

    fun addVideos(videos: List<IMediaItem>)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showError()
}
