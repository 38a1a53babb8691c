/*
 * Same paging logic as its parent, but it ignores scroll events whose dy is zero or more.
 */
package com.talrevan.ui.base

import androidx.recyclerview.widget.LinearLayoutManager

abstract class ReversedEndlessRecyclerViewScrollListener(layoutManager: LinearLayoutManager?) : EndlessRecyclerViewScrollListener(layoutManager) {
    override fun isScrollingInWrongDirection(dy : Int) = dy >= 0
}
