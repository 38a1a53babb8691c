/*
 * Callback that receives the exact text of a tapped search-history entry.
 */
package com.talrevan.ui.arena.search.history

interface SearchHistoryClickListener {
    fun onSearchHistoryClick(searchText: String)
}
