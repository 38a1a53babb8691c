/*
 * Declares a single callback that receives the text to search for.
 */
package com.talrevan.ui.arena.search

interface SearchFragmentListener {
    fun search(searchInput: String)
}
