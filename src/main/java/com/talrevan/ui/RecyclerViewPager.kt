/*
 * Extends RecyclerView with page-at-a-time navigation: skipToNext scrolls one view height forward,
 * and hasNext checks whether the last item is fully shown. Both cast the layout manager to
 * LinearLayoutManager, so one must be set before either is called.
 */
package com.talrevan.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] useful as a pager container.
 */
class RecyclerViewPager(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun skipToNext() {
        adapter?.let {
            // Scrolls only while the last item is not yet completely visible, and does nothing
            // with no adapter.
            if ((layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() < it.itemCount - 1) {
                smoothScrollBy(0, height)
            }
        }
    }

    fun hasNext(): Boolean = adapter?.let {
        (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() != it.itemCount - 1
    } ?: false
}
