/*
 * Base adapter that adds a trailing loading row and placeholder skeleton rows on top of a
 * subclass's data rows. Skeleton mode turns every row into a skeleton and takes priority over the
 * loading row. View types -99 and -98 send creation, binding and recycling to the built-in
 * holders, and every other type goes to the subclass's abstract hooks. The flags change only
 * through addLoadingItem, removeLoadingItem, reset, setShowSkeletons and setSkeletonItemCount.
 */
package com.talrevan.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R

abstract class TalrevanAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadMore = false
    private var showSkeletons = false

    private var nbSkeletons = 3

    protected fun setShowSkeletons(show: Boolean) {
        showSkeletons = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        LOADING_VIEW_TYPE -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_loading, parent, false))
        SKELETON_VIEW_TYPE -> onCreateSkeletonViewHolder(parent, viewType)
        else -> onCreateDataViewHolder(parent, viewType)
    }

    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): T

    abstract fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LoadingViewHolder && holder !is SkeletonViewHolder) {
            // Any holder that is neither a loading nor a skeleton holder is cast unchecked to T.
            // Loading rows are never bound.
            onBindDataViewHolder(holder as T, position)
        } else if (holder is SkeletonViewHolder) {
            onBindSkeletonViewHolder(holder)
        }
    }

    abstract fun onBindDataViewHolder(holder: T, position: Int)

    open fun onBindSkeletonViewHolder(holder: SkeletonViewHolder) {
        // Default impl empty
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder !is LoadingViewHolder && holder !is SkeletonViewHolder) {
            onDataViewRecycled(holder as T)
        }
    }

    open fun onDataViewRecycled(holder: T) {
        // Default impl empty
    }

    override fun getItemViewType(position: Int): Int = when {
        // Uses the possibly overridden itemCount, so with 5 rows and loadMore set, only position 4
        // is the loading row.
        !showSkeletons && loadMore && position >= itemCount - 1 -> LOADING_VIEW_TYPE
        showSkeletons -> SKELETON_VIEW_TYPE
        else -> super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        var count = 0
        // Counts only the extra rows: nbSkeletons in skeleton mode, otherwise 1 if the loading row
        // is shown, otherwise 0.
        if (showSkeletons) count += nbSkeletons else if (loadMore) count++
        return count
    }

    fun setupViewSpanSize(gridLayoutManager: GridLayoutManager, loadingSpanSize: Int) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    // The loading row spans loadingSpanSize columns, while data and skeleton rows
                    // take one each.
                    LOADING_VIEW_TYPE -> loadingSpanSize
                    else -> 1
                }
            }
        }
    }

    fun addLoadingItem() {
        // Read before the flag is set, so it is the index the new last row takes.
        val newPosition = itemCount
        loadMore = true
        notifyItemInserted(newPosition)
    }

    fun removeLoadingItem() {
        // Read while the loading row still counts, so with 5 rows this removes position 4.
        val removePosition = itemCount
        loadMore = false
        notifyItemRemoved(removePosition - 1)
    }

    fun reset() {
        // Sends no change notification, so the caller refreshes the list.
        showSkeletons = false
        nbSkeletons = 3
        loadMore = false
    }

    open fun setSkeletonItemCount(count: Int) {
        showSkeletons = true
        nbSkeletons = count
        notifyDataSetChanged()
    }

    companion object {
        private const val LOADING_VIEW_TYPE = -99
        private const val SKELETON_VIEW_TYPE = -98
    }
}
