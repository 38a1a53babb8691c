/*
 * Shows one search-history string in its row and, on a tap anywhere on the row, passes that same
 * string to the listener, if one is given.
 */
package com.talrevan.ui.arena.search.history

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemSearchHistoryBinding

class SearchHistoryItemViewHolder(private val binding: ListitemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(searchText: String, listener: SearchHistoryClickListener?) {
        binding.historyText.text = searchText
        itemView.setOnClickListener { listener?.onSearchHistoryClick(searchText) }
    }
}
