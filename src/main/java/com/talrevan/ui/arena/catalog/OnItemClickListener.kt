/*
 * Callback through which catalog rows report the position of a tapped item.
 */
package com.talrevan.ui.arena.catalog

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
