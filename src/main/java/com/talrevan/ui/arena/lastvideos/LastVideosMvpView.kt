/*
 * Screen-side contract for the last videos list: full and paged list updates, the loading row,
 * skeletons, error states and opening content details.
 */
package com.talrevan.ui.arena.lastvideos

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface LastVideosMvpView : MvpView {

  fun displayVideos(videoItemList: List<IMediaItem>)

  fun displayMoreVideos(videoItems: List<IMediaItem>)

  fun showSkeleton()

  fun internetError()

  fun addLoadingItem()

  fun removeLoadingItem()

  fun showLoadError()

  fun startContentDetails()
}
