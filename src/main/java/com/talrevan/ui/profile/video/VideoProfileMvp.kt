/*
 * Defines the callbacks a presenter uses to drive the video profile screen: full and paged video
 * lists, loading rows, errors, the empty state, processing uploads and opening content details.
 */
package com.talrevan.ui.profile.video

import com.talrevan.models.MediaProcessing
import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface VideoProfileMvp : MvpView {
    fun displayVideos(videoItemList: List<IMediaItem>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun displayMoreVideos(videoItems: List<IMediaItem>)
    fun startContentDetails(origin: String?)
    fun showLoadError()
    fun internetError()
    fun showMediaProcessingVideosNumber(count: Int)
    fun displayUploadingVideo(mediaProcessings: List<MediaProcessing>)
    fun onNoOnlineVideo(noOnlineVideo: Boolean)
}
