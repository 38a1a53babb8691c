package com.talrevan.ui.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold items of the end, and
 * never again until the item count grows.
 */
abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    private var visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starting as loading means no load fires until the item count first rises above zero.
     */
    private var loading = true
    private var startingPageIndex = 0

    private var mLayoutManager: RecyclerView.LayoutManager? = null

    constructor(layoutManager: LinearLayoutManager?) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager?) {
        mLayoutManager = layoutManager
        // The grid threshold is counted in items, so 3 spans give 15, which is five rows. A null
        // manager keeps 5.
        visibleThreshold *= layoutManager?.spanCount ?: 1
    }

    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // An empty array yields 0.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize)
                maxSize = lastVisibleItemPositions[i]
        }
        return maxSize
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (isScrollingInWrongDirection(dy)) {
            return
        }

        val totalItemCount = mLayoutManager?.itemCount ?: 0
        var lastVisibleItemPosition = 0

        if (mLayoutManager is StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one slot per span.
            val lastVisibleItemPositions = (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            // When the list is emptied, the next growth counts as a finished load, not as a reason
            // to load.
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            // If the load adds no items, loading stays true and no further pages are requested.
            loading = true
        }
    }

    /**
     * Call this when the data is replaced so paging restarts from startingPageIndex.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    /**
     * Only positive dy triggers a load, and zero is ignored.
     */
    open protected fun isScrollingInWrongDirection(dy : Int) = dy <= 0

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
