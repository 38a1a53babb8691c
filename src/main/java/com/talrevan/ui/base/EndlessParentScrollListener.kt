package com.talrevan.ui.base

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a list that scrolls inside a NestedScrollView: calls onLoadMore when the scroll view
 * comes within visibleThreshold pixels of its end, and never again until the list's item count
 * grows.
 */
abstract class EndlessParentScrollListener(private val mLayoutManager: RecyclerView.LayoutManager?) :
        NestedScrollView.OnScrollChangeListener {
    private val visibleThreshold = 300
    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starting as loading means no load fires until the item count first rises above zero.
     */
    private var loading = true
    private val startingPageIndex = 0

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only scrolling down can reach the end.
        if (scrollY <= oldScrollY) {
            return
        }

        val totalItemCount = mLayoutManager?.itemCount ?: 0

        // A shrunken list was replaced: start over.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // A grown list means the last load finished.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        val child = v.getChildAt(v.childCount - 1) ?: return
        if (!loading && scrollY + v.measuredHeight + visibleThreshold >= child.measuredHeight) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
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

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)
}
