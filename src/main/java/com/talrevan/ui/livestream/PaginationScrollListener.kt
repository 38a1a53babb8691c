package com.talrevan.ui.livestream

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to its last visible item, unless a page is
 * loading or the last page was reached.
 */
abstract class PaginationScrollListener(private val layoutManager: RecyclerView.LayoutManager?) :
    RecyclerView.OnScrollListener() {

    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (isLoading || isLastPage) return
        if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) loadMoreItems()
    }
}
