/*
 * Callbacks the active-lives presenter uses to drive its screen: a first page versus appended
 * pages, the bottom loading row, errors, the skeleton and opening content details.
 */
package com.talrevan.ui.arena.activelives

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface ActiveLivesMvpView : MvpView {
    fun startContentDetails()

    fun internetError()

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showLoadError()

    fun displayVideos(keaks: List<IMediaItem>) //Show a new list of keaks
    fun displayMoreVideos(keaks: List<IMediaItem>)

    fun showSkeleton()
}
