/*
 * Calls the search video presenter makes on its view: replacing or appending results, toggling the
 * loading row and skeletons, and showing empty or offline states.
 */
package com.talrevan.ui.arena.search.video

import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.MvpView

interface ArenaSearchVideoMvpView : MvpView {
    fun displayVideo(items: List<IMediaItem>)
    fun displayMoreVideo(items: List<IMediaItem>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showSkeleton()
    fun showLoadError()
    fun displayEmpty()
    fun internetError()
}
