/*
 * Contract that a content detail view implements so callers can append media items and control its
 * player.
 */
package com.talrevan.ui.contentdetail

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface ContentDetailMvpView: MvpView {

    fun addContentData(data: List<IMediaItem>)
    fun playVideo()
    fun pauseVideo()
    fun reloadCurrentItem()
    fun unBindPlayerService()

}
