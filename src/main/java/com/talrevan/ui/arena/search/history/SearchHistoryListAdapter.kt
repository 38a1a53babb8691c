/*
 * Turns an in-memory list of search-history strings into rows, using skeleton placeholder rows
 * from the base adapter while data is pending. setData replaces the whole list, turns skeletons
 * off and refreshes every row. Taps on rows go to the listener given at construction.
 */
package com.talrevan.ui.arena.search.history

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talrevan.app.R
import com.talrevan.databinding.ListitemSearchHistoryBinding
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class SearchHistoryListAdapter(
        private val listener: SearchHistoryClickListener
) : TalrevanAdapter<SearchHistoryItemViewHolder>() {

    private val mSearchHistories: MutableList<String> = mutableListOf()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryItemViewHolder {
        val binding = ListitemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHistoryItemViewHolder(binding)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_skeleton_search_history, parent, false)
        return SkeletonViewHolder(view)
    }

    override fun onBindDataViewHolder(viewHolder: SearchHistoryItemViewHolder, position: Int) {
        viewHolder.bind(mSearchHistories[position], listener)
    }

    fun setData(searchHistories: List<String>) {
        // Skeletons are turned off before the swap, so the refresh that follows draws the new
        // history rows.
        setShowSkeletons(false)
        // The list is replaced, not appended to, so an empty input leaves no history rows.
        mSearchHistories.clear()
        mSearchHistories.addAll(searchHistories)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // History rows plus the base adapter's own count; for example, 4 histories and a base
        // count of 0 give 4 rows.
        return mSearchHistories.size + super.getItemCount()
    }

}
