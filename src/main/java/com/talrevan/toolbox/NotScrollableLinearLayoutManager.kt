/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the list ignores vertical
 * scrolling; horizontal scrolling keeps the inherited behaviour.
 */
package com.talrevan.toolbox

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotScrollableLinearLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically(): Boolean = false
}
