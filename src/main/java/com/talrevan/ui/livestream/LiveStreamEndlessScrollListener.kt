/*
 * An endless-scroll listener that asks the activity's presenter for more tippers each time the
 * base class signals the end of the list, and ignores the page and count arguments.
 */
package com.talrevan.ui.livestream

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener

/**
 * The cast throws if layoutManager is null or is not a LinearLayoutManager.
 */
class LiveStreamEndlessScrollListener internal constructor(
    private val activity: LiveStreamMainActivityGLES,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int
    ) {
        activity.presenter?.loadMoreTippers()
    }
}
